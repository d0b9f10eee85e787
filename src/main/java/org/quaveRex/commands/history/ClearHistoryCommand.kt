/*
 * Empties the edit history held in the calling player's session and then confirms with a message.
 * No other session field, such as the selection, is changed by this code.
 */
package org.quaveRex.commands.history

import app.data.Messages
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //clearhistory — Clear your edit history.
 */
class ClearHistoryCommand : BaseCommand("/clearhistory", aliases = listOf("/clearhistory")) {

    override val permission = "regionedit.command.clearhistory"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 0, "//clearhistory")
        val session = getSession(player)
        session.history.clear()
        Messages.send(player, "general.history-cleared")
        return true
    }
}
