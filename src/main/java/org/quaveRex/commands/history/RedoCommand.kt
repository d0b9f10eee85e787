/*
 * Reads an optional count for the redo command, checks that the session's redo stack holds at
 * least that many entries, and starts a redo whose success message is sent when the returned
 * future completes.
 */
package org.quaveRex.commands.history

import app.data.Messages
import app.data.Placeholders
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //redo [count] — Redo the last N edits.
 */
class RedoCommand : BaseCommand("/redo", aliases = listOf("/redo")) {

    override val permission = "regionedit.command.redo"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        // A missing or non-numeric first argument falls back to 1, so "//redo abc" redoes one
        // edit.
        val count = args.getOrNull(0)?.toIntOrNull() ?: 1
        requireArgs(args, 0, "//redo")

        val session = getSession(player)
        if (session.history.redoStack.size < count) {
            Messages.send(player, "general.redo-fail")
            return true
        }

        val future = session.redo(count)
        // The command returns at once; thenAccept only runs if the future completes normally.
        future.thenAccept { _ ->
            Messages.send(player, "general.redo-success", Placeholders.create("count", count.toString()))
        }
        return true
    }
}
