/*
 * Stores each applied edit as one list of block changes, so undo and redo move a whole edit
 * between the two stacks at a time.
 */
package app.data

import java.util.Stack
import org.bukkit.Location
import org.bukkit.block.data.BlockData

/**
 * A block's location, with its data before and after a change.
 */
data class BlockChange(val location: Location, val oldData: BlockData, val newData: BlockData)

/**
 * The change lists an [EditSession] applied, newest on top, and those undone.
 */
class History {
    val undoStack = Stack<List<BlockChange>>()
    val redoStack = Stack<List<BlockChange>>()

    /**
     * Pushes a new edit; the edits undone before it can no longer be redone.
     */
    fun record(changes: List<BlockChange>) {
        undoStack.push(changes)
        redoStack.clear()
    }

    /**
     * Empties both stacks, so afterwards nothing can be undone or redone.
     */
    fun clear() {
        undoStack.clear()
        redoStack.clear()
    }
}
