/*
 * Replaces blocks for the replace command. All arguments except the last are joined with spaces
 * and parsed as the mask of blocks to change, and the last is parsed as the replacement pattern.
 * Both go to EditSession.replace over the session's selection, and the affected count is reported
 * once the future completes.
 */
package org.quaveRex.commands.region

import app.data.EditSession
import app.data.MaskParser
import app.data.PatternParser
import app.data.Placeholders
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //replace [from-mask] <to-pattern> — Replace blocks in selection.
 */
class ReplaceCommand : BaseCommand("/replace", aliases = listOf("/replace")) {

    override val permission = "regionedit.command.replace"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 1, "//replace [from-mask] <to-pattern>")
        val session = getSession(player)
        // With no selection the method returns false instead of sending a message of its own.
        val selection = session.selection ?: return false

        // Every argument but the last forms the 'from' mask
        val maskStr = args.slice(0 until args.size - 1).joinToString(" ")
        val from = MaskParser.parse(maskStr, player)

        // The last argument is the 'to' pattern
        val patternStr = args.last()
        val to = PatternParser.parse(patternStr, player)

        val future = EditSession.replace(session.editSession(), selection, from, to)
        future.thenAccept { affected ->
            sendMsg(player, "region.replace-success",
                Placeholders.create("count", affected.toString()))
        }
        return true
    }
}
