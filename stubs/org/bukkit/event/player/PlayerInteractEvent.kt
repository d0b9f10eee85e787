// Stand-in for the Paper server: a player's click.
package org.bukkit.event.player

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.inventory.ItemStack

/**
 * Extends no event class, unlike Bukkit's.
 */
class PlayerInteractEvent(val player: Player, val action: Action, val item: ItemStack?, val clickedBlock: Block?) {
    var isCancelled = false
}
