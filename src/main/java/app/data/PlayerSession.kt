/*
 * Keeps one session per player UUID, holding the corners, the selection built from them and an
 * edit session created on first use, whose history drives undo and redo. Undo writes each change's
 * old data and redo its new data, and each step moves a whole edit from one history stack to the
 * other off the server thread.
 */
package app.data

import java.util.Stack
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import org.bukkit.World
import org.bukkit.block.data.BlockData
import org.bukkit.entity.Player
import org.bukkit.util.Vector

/**
 * A player's state, kept across commands: positions, selection and edit history.
 */
class PlayerSession(private val player: Player) {
    var selection: Selection? = null

    /** Corners set by [SelectionTool], and the world of the last position 2. */
    var position1: Vector? = null
    var position2: Vector? = null
    var selectionWorld: World? = null

    private var editSession: EditSession? = null

    /**
     * The session is created in the player's world at the time of the first call, and later calls
     * reuse it.
     */
    fun editSession(): EditSession = editSession ?: EditSession.create(player.world).also { editSession = it }

    /**
     * This goes through editSession(), so reading the history also creates the edit session.
     */
    val history: History get() = editSession().getHistory()

    fun undo(count: Int) = step(count, history.undoStack, history.redoStack) { it.oldData }

    fun redo(count: Int) = step(count, history.redoStack, history.undoStack) { it.newData }

    /**
     * Off the server thread, writes back [count] entries of [from], newest change first, and moves
     * each to [to].
     */
    private fun step(count: Int, from: Stack<List<BlockChange>>, to: Stack<List<BlockChange>>, data: (BlockChange) -> BlockData) =
        CompletableFuture.runAsync {
            repeat(count) {
                val changes = from.pop()
                // asReversed walks the list from its last change back to its first without copying
                // it.
                changes.asReversed().forEach { editSession().setBlock(it.location, data(it)) }
                to.push(changes)
            }
        }

    companion object {
        private val sessions = ConcurrentHashMap<UUID, PlayerSession>()

        fun of(player: Player): PlayerSession = sessions.getOrPut(player.uniqueId) { PlayerSession(player) }
    }
}
