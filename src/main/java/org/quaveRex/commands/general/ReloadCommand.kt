/*
 * Reloads Config and then Messages for the reload command, and sends the success message only
 * after both reloads have run, so the reply is looked up after the reload.
 */
package org.quaveRex.commands.general

import app.data.Config
import app.data.Messages
import org.bukkit.entity.Player
import org.quaveRex.commands.BaseCommand

/**
 * //reload — Reload config and messages.
 */
class ReloadCommand : BaseCommand("/reload", aliases = listOf("/reload")) {

    override val permission = "regionedit.command.reload"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 0, "//reload")
        Config.reload()
        Messages.reload()
        Messages.send(player, "general.reload-success")
        return true
    }
}
