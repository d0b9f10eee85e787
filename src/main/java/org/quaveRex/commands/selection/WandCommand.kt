/*
 * Gives the player a single item of the material that SelectionTool.wandMaterial returns, then
 * sends the wand-given message. The args array is never read, so any arguments are ignored.
 */
package org.quaveRex.commands.selection

import app.data.Messages
import app.data.SelectionTool
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.quaveRex.commands.BaseCommand

/**
 * //wand — Give the player the selection wand.
 */
class WandCommand : BaseCommand("/wand", aliases = listOf("/wand")) {

    override val permission = "regionedit.command.wand"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        player.give(ItemStack(SelectionTool.wandMaterial()))
        Messages.send(player, "selection.wand-given")
        return true
    }
}
