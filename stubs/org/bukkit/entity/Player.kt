// Stand-in for the Paper server: a player, who prints and keeps every message received.
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.inventory.ItemStack
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class Player(val name: String, var location: Location) : CommandSender {
    val uniqueId: UUID = UUID.randomUUID()
    val world get() = location.world
    /** Operators hold every permission; a player without it holds none. */
    var isOp = true
    val messages = CopyOnWriteArrayList<String>()
    /** The item last given, which the player then holds. */
    var itemInHand: ItemStack? = null

    fun give(vararg items: ItemStack) { itemInHand = items.last() }
    override fun sendMessage(message: String) { messages += message; println("[$name] $message") }
    /**
     * Answers isOp for every name, unlike Bukkit, which checks granted permissions and defaults.
     */
    override fun hasPermission(name: String) = isOp
}
