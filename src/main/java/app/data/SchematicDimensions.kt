/*
 * Holds a schematic's width, height and length, plus offsets that default to zero.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class SchematicDimensions(
    val width: Int,
    val height: Int,
    val length: Int,
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    val offsetZ: Int = 0
)
