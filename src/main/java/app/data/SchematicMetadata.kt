/*
 * Holds schematic metadata; createdAt and modifiedAt both default to the construction time, in
 * epoch milliseconds.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class SchematicMetadata(
    var name: String,
    var author: String? = null,
    var description: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
    var modifiedAt: Long = System.currentTimeMillis(),
    val requiredIntegrations: List<String> = emptyList()
)
