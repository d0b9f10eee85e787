/*
 * Reads an optional count for the undo command, checks that the session's undo stack holds at
 * least that many entries, and starts an undo whose success message is sent when the returned
 * future completes.
 */
package org.quaveRex.commands.history

import app.data.Messages
import app.data.Placeholders
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //undo [count] — Undo the last N edits.
 */
class UndoCommand : BaseCommand("/undo", aliases = listOf("/undo")) {

    override val permission = "regionedit.command.undo"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        // A missing or non-numeric first argument falls back to 1, so "//undo abc" undoes one
        // edit.
        val count = args.getOrNull(0)?.toIntOrNull() ?: 1
        requireArgs(args, 0, "//undo")

        val session = getSession(player)
        if (session.history.undoStack.size < count) {
            Messages.send(player, "general.undo-fail")
            return true
        }

        val future = session.undo(count)
        // The command returns at once; thenAccept only runs if the future completes normally.
        future.thenAccept { _ ->
            Messages.send(player, "general.undo-success", Placeholders.create("count", count.toString()))
        }
        return true
    }
}
