// Stand-in for the Paper server: a position or direction.
package org.bukkit.util

import kotlin.math.floor

class Vector(val x: Double, val y: Double, val z: Double) {
    val blockX get() = floor(x).toInt()
    val blockY get() = floor(y).toInt()
    val blockZ get() = floor(z).toInt()
}
