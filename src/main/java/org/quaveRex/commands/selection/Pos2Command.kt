/*
 * Works like pos1 but calls setPosition2, which also receives the player's world alongside the
 * location vector and the session. This method sends no message itself.
 */
package org.quaveRex.commands.selection

import app.data.SelectionTool
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //pos2 — Set position 2 to your current location.
 */
class Pos2Command : BaseCommand("/pos2", aliases = listOf("/pos2")) {

    override val permission = "regionedit.command.pos"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 0, "//pos2")
        val session = getSession(player)
        SelectionTool.setPosition2(player, player.location.toVector(), player.world, session)
        return true
    }
}
