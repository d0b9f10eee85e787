/*
 * Records one entity's position as doubles, its type and optional nbt text.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class SchematicEntity(
    val x: Double,
    val y: Double,
    val z: Double,
    val type: String,
    val nbt: String? = null
)
