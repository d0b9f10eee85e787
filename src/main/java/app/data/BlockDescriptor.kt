/*
 * Describes one block as one of three serializable variants; because the class is sealed, a `when`
 * over it can cover every case.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
sealed class BlockDescriptor {
    @Serializable
    data class Vanilla(
        val material: String,
        val blockData: String? = null,
        val nbt: String? = null
    ) : BlockDescriptor()

    /**
     * Names the block by integration and customId instead of a material.
     */
    @Serializable
    data class Custom(
        val integration: String,
        val customId: String,
        val blockData: String? = null,
        val nbt: String? = null
    ) : BlockDescriptor()

    /**
     * Unless given, rotation is "NONE" and facing is "SOUTH".
     */
    @Serializable
    data class CustomFurniture(
        val integration: String,
        val customId: String,
        val rotation: String = "NONE",
        val facing: String = "SOUTH",
        val nbt: String? = null
    ) : BlockDescriptor()
}
