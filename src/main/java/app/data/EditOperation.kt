/*
 * Splits a selection into per-chunk location lists and turns each list into writes: read the block
 * on the server thread, apply the mask, write a pattern value, and record both the old and new
 * data.
 */
package app.data

import org.bukkit.Location

/**
 * Writes [pattern] into the blocks of [selection] that [mask] matches (all of them without a mask),
 * through [editSession].
 */
class EditOperation(
    private val selection: Selection,
    private val pattern: Pattern,
    private val mask: Mask?,
    private val editSession: EditSession,
) {
    /**
     * The selection's block locations grouped by chunk, and their total.
     */
    fun splitByChunk(): Pair<Map<Pair<Int, Int>, List<Location>>, Int> {
        val blocks = selection.blocks()
        // Shifting right by 4 divides by 16 and rounds down, so block x -1 falls in chunk -1, 15
        // in chunk 0 and 16 in chunk 1.
        return blocks.groupBy { (it.blockX shr 4) to (it.blockZ shr 4) } to blocks.size
    }

    fun process(blocks: List<Location>, chunkOffsetX: Int, chunkOffsetY: Int): List<BlockChange> =
        blocks.mapNotNull { location ->
            val oldData = LocationScheduler.runSync(location) { location.block.blockData.clone() }.get()
            if (mask != null && !mask(oldData)) return@mapNotNull null
            val newData = pattern()
            editSession.setBlock(location, newData)
            BlockChange(location, oldData, newData)
        }
}
