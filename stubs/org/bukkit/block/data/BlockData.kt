// Stand-in for the Paper server: a block's data, here its material alone.
package org.bukkit.block.data

import org.bukkit.Material

/**
 * Holds material only, unlike Bukkit's BlockData with block states.
 */
data class BlockData(val material: Material) : Cloneable {
    public override fun clone() = copy()
}
