/*
 * Turns command text into a Pattern, which picks the block data for each write, and a Mask, which
 * filters the blocks an edit touches. Both throw IllegalArgumentException on a name they can't
 * use.
 */
package app.data

import org.bukkit.Material
import org.bukkit.block.data.BlockData
import org.bukkit.entity.Player

/** Gives the block data for each block that an edit writes. */
typealias Pattern = () -> BlockData

/** Tells whether an edit touches a block with this data. */
typealias Mask = (BlockData) -> Boolean

object PatternParser {
    /**
     * A block name (`stone`, `minecraft:stone`) or a comma-separated list of them, each block taking
     * one at random. Throws on a name that is not a block.
     */
    fun parse(text: String, player: Player): Pattern {
        val blocks = text.split(',').map { name ->
            val material = Material.matchMaterial(name)
            require(material != null && material.isBlock) { "Not a block: $name" }
            // Each name's data is built once here, so every call of the pattern returns one of
            // these same objects.
            material.createBlockData()
        }
        return { blocks.random() }
    }
}

object MaskParser {
    /**
     * Block names separated by commas or spaces; the empty mask matches every block that is not air.
     */
    fun parse(text: String, player: Player): Mask {
        // Doubled separators leave empty pieces, which the filter drops, so "stone, dirt" gives
        // two names.
        val materials = text.split(',', ' ').filter { it.isNotEmpty() }
            .map { Material.matchMaterial(it) ?: throw IllegalArgumentException("Unknown block: $it") }
        if (materials.isEmpty()) return { !it.material.isAir }
        return { it.material in materials }
    }
}
