// Stand-in for the Paper server: loads the plug-in as a server would, then reads standard input as
// one player at 0 64 0 in "world", with every permission, would type (see the README for its verbs).
package console

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import java.io.File
import kotlin.system.exitProcess

fun main() {
    val server = Bukkit.getServer()
    server.loadPlugin(File("target/plugins/RegionEdit"))
    val world = server.world
    // Unlike Bukkit, where Player is an interface that plug-ins never construct, this stub creates
    // a player directly from a name and a location.
    val player = Player("Player", Location(world, 0.0, 64.0, 0.0))
    println("Plug-in enabled; type as the player")
    while (true) {
        val line = readLine() ?: break
        val words = line.trim().split(" ")
        fun blockAt(first: Int) = world.getBlockAt(words[first].toInt(), words[first + 1].toInt(), words[first + 2].toInt())
        try {
            server.sync {
                when {
                    line.startsWith("/") -> if (!server.commandMap.dispatch(player, line.substring(1))) println("Unknown command")
                    words[0] == "tp" -> player.location = Location(world, words[1].toDouble(), words[2].toDouble(), words[3].toDouble())
                    words[0] == "block" -> println(blockAt(1).type.name.lowercase())
                    words[0] == "click" -> server.pluginManager.callEvent(PlayerInteractEvent(player,
                        if (words[1] == "left") Action.LEFT_CLICK_BLOCK else Action.RIGHT_CLICK_BLOCK, player.itemInHand, blockAt(2)))
                    words[0] == "tab" -> println(server.commandMap.tabComplete(player, line.substringAfter("tab /")))
                    words[0] == "deop" -> player.isOp = false
                }
            }
        } catch (e: Exception) {
            println("Error: ${e.cause ?: e}")
        }
        server.settle()
    }
    exitProcess(0)
}
