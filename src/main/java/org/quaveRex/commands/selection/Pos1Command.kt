/*
 * Passes the player's current location, as a vector, and their session to
 * SelectionTool.setPosition1 for the pos1 command. This method sends no message itself.
 */
package org.quaveRex.commands.selection

import app.data.SelectionTool
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //pos1 — Set position 1 to your current location.
 */
class Pos1Command : BaseCommand("/pos1", aliases = listOf("/pos1")) {

    override val permission = "regionedit.command.pos"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 0, "//pos1")
        val session = getSession(player)
        SelectionTool.setPosition1(player, player.location.toVector(), session)
        return true
    }
}
