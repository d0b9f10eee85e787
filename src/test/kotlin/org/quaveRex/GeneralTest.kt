/*
 * Checks start-up, reload, history clearing and the refusals shared by all commands, through the
 * shared test server and its data folder.
 */
package org.quaveRex

import java.io.File
import org.bukkit.command.CommandSender
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.quaveRex.TestServer.blocks
import org.quaveRex.TestServer.dataFolder
import org.quaveRex.TestServer.player
import org.quaveRex.TestServer.server
import org.quaveRex.TestServer.type

class GeneralTest {
    @Test
    fun `start writes the files and registers ten commands and the wand listener`() {
        // loadYaml copies both files out of the jar during onEnable.
        assertEquals(listOf("config.yml", "messages.yml"), dataFolder.list()!!.sorted())
        // distinct makes a command registered under several labels count once.
        assertEquals(10, server.commandMap.knownCommands.values.distinct().size)
        assertEquals(1, server.pluginManager.handlers.size)
    }

    @Test
    fun `reload reads the edited messages`() {
        val file = File(dataFolder, "messages.yml")
        // Editing the copy in the data folder shows that reload reads that file; the edited file
        // stays in place for later tests in the same run.
        file.writeText(file.readText().replace("Configuration and messages reloaded.", "Reloaded!"))
        type(player(0.0, 0.0, 0.0), "//reload", "Reloaded!")
    }

    @Test
    fun `clearhistory leaves nothing to undo`() {
        val player = player(100.0, 10.0, 0.0)
        type(player, "//pos1")
        // Both positions at the player's block give a one-block selection at 100 10 0.
        type(player, "//pos2")
        type(player, "//set stone")
        type(player, "//clearhistory", "Edit history cleared.")
        type(player, "//undo", "Nothing left to undo.")
        // Clearing the history leaves the placed stone where it is.
        assertEquals("STONE", blocks(100, 10, 0)[0])
    }

    @Test
    fun refusals() {
        val player = player(110.0, 10.0, 0.0)
        type(player, "//expand 5", "Usage: //expand <amount> <face>")
        type(player, "//expand x up", "Invalid number for amount: x")
        type(player, "//pos1")
        type(player, "//pos2")
        player.isOp = false
        // Without op the player fails the permission check, and the block stays air.
        type(player, "//set stone", "You don't have permission to do that.")
        assertEquals("AIR", blocks(110, 10, 0)[0])
        val console = object : CommandSender {
            val messages = mutableListOf<String>()
            override fun sendMessage(message: String) { messages += message }
            override fun hasPermission(name: String) = true
        }
        // A sender that is not a Player gets the players-only message from toCommand.
        server.sync { server.commandMap.dispatch(console, "/pos1") }
        assertEquals(listOf("Only players can use this command."), console.messages)
    }
}
