// Stand-in for the Paper server: an item.
package org.bukkit.inventory

import org.bukkit.Material

/**
 * Has no amount, unlike Bukkit's.
 */
class ItemStack(val type: Material)
