// Stand-in for the Paper server: a block of the in-memory world; unset blocks are air.
package org.bukkit.block

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.block.data.BlockData

class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
    val type get() = blockData.material

    /** Like the real server, blocks are only read and written on the server thread. */
    var blockData: BlockData
        get() {
            check(Bukkit.isPrimaryThread()) { "block read off the server thread" }
            return world.blocks[listOf(x, y, z)] ?: BlockData(Material.AIR)
        }
        set(value) {
            check(Bukkit.isPrimaryThread()) { "block written off the server thread" }
            world.blocks[listOf(x, y, z)] = value
        }
}
