/*
 * Checks that BlockDescriptor subclasses round-trip through JSON with a type field naming the
 * subclass, and that SchematicDimensions decodes from its three sizes alone.
 */
package org.quaveRex

import app.data.BlockDescriptor
import app.data.SchematicDimensions
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SchematicTest {
    @Test
    fun `block descriptors name their subclass and dimensions default their offsets`() {
        val blocks = listOf(BlockDescriptor.Vanilla("stone"), BlockDescriptor.CustomFurniture("mod", "chair"))
        val json = Json.encodeToString(blocks)
        // kotlinx.serialization uses type as its default discriminator key and the full class name
        // as the default serial name.
        assertTrue("\"type\":\"app.data.BlockDescriptor.CustomFurniture\"" in json, json)
        assertEquals(blocks, Json.decodeFromString<List<BlockDescriptor>>(json))
        assertEquals(SchematicDimensions(2, 3, 4), Json.decodeFromString<SchematicDimensions>("""{"width":2,"height":3,"length":4}"""))
    }
}
