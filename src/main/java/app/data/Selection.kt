/*
 * Describes a block cuboid by its min and max corners in one world. expand returns a grown copy,
 * and blocks lists every position inside.
 */
package app.data

import org.bukkit.Location
import org.bukkit.World
import org.bukkit.util.Vector

/**
 * A cuboid of block positions in one world, from [min] to [max], both included.
 */
class Selection(val world: World, val min: Vector, val max: Vector) {

    /**
     * An expanded copy: a positive component moves the maximum side out, a negative one the minimum side.
     */
    fun expand(direction: Vector) = Selection(
        world,
        Vector(min.x + minOf(direction.x, 0.0), min.y + minOf(direction.y, 0.0), min.z + minOf(direction.z, 0.0)),
        Vector(max.x + maxOf(direction.x, 0.0), max.y + maxOf(direction.y, 0.0), max.z + maxOf(direction.z, 0.0)),
    )

    /**
     * x varies slowest and z fastest, so a 2 x 1 x 2 cuboid from 0 0 0 gives 0 0 0, 0 0 1, 1 0 0
     * and 1 0 1; the corners are floored through blockX.
     */
    fun blocks(): List<Location> = (min.blockX..max.blockX).flatMap { x ->
        (min.blockY..max.blockY).flatMap { y ->
            (min.blockZ..max.blockZ).map { z -> Location(world, x.toDouble(), y.toDouble(), z.toDouble()) }
        }
    }
}
