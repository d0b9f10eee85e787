/*
 * Fills the current selection for the set command with a parsed pattern through EditSession.set,
 * then reports the number of affected blocks when the returned future completes.
 */
package org.quaveRex.commands.region

import app.data.EditSession
import app.data.PatternParser
import app.data.Placeholders
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //set <pattern> — Fill selection with blocks.
 */
class SetCommand : BaseCommand("/set", aliases = listOf("/set")) {

    override val permission = "regionedit.command.set"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 1, "//set <pattern>")

        // A null selection ends the command here with true, before the pattern is parsed or an
        // edit session is created.
        val selection = getSelection(player) ?: return true

        // Any exception from parsing becomes the invalid-pattern message, which names the raw
        // first argument. For example, "//set foo" reports foo.
        val pattern = try {
            PatternParser.parse(args[0], player)
        } catch (e: Exception) {
            sendMsg(player, "errors.invalid-pattern", Placeholders.create("pattern", args[0]))
            return true
        }

        val editSession = createEditSession(player)
        val future = EditSession.set(editSession, selection, pattern)
        future.thenAccept { affected ->
            sendMsg(player, "region.set-success", Placeholders.create("count", affected.toString()))
        }
        return true
    }

    override fun getCompletions(player: Player, args: Array<out String>): List<String> {
        return when (args.size) {
            // Only the first argument gets block suggestions, because that is the single pattern
            // argument.
            1 -> BLOCK_COMPLETIONS
            else -> emptyList()
        }
    }
}
