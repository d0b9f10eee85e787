/*
 * Shared test fixture: on first use it loads the plug-in once into the in-memory server with a new
 * temporary data folder. Its helpers create players, type command lines and read blocks back.
 */
package org.quaveRex

import java.nio.file.Files
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals

/** The stand-in server with the plug-in loaded from plugin.yml, as the console loads it. */
object TestServer {
    val server = Bukkit.getServer()
    val dataFolder = Files.createTempDirectory("regionedit").toFile()
    init { server.loadPlugin(dataFolder) }

    /** A new player, with a session of its own. */
    fun player(x: Double, y: Double, z: Double) = Player("Tester", Location(server.world, x, y, z))

    /** Types [line] as [player] and checks the messages it received once the server settled. */
    fun type(player: Player, line: String, vararg replies: String) {
        val before = player.messages.size
        // substring(1) drops one slash, so "//set stone" is dispatched as "/set stone".
        server.sync { server.commandMap.dispatch(player, line.substring(1)) }
        // settle waits until work queued on the server thread has finished, so replies sent later
        // still arrive before the messages are compared.
        server.settle()
        if (replies.isNotEmpty()) assertEquals(replies.toList(), player.messages.drop(before))
    }

    /** The materials from [x] [y] [z] to x + 1, y, z + 1. */
    fun blocks(x: Int, y: Int, z: Int) = server.sync {
        listOf(0 to 0, 0 to 1, 1 to 0, 1 to 1).map { (dx, dz) -> server.world.getBlockAt(x + dx, y, z + dz).type.name }
    }
}
