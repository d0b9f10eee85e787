package app.data

/**
 * Options for pasting a schematic.
 *
 * Controls paste behavior, what data to include, and position adjustments.
 *
 * @property ignoreAir Whether to skip air blocks when pasting
 * @property copyEntities Whether to include entities in the paste
 * @property copyBiomes Whether to include biome data in the paste
 * @property transform Transform to apply to the schematic
 * @property replaceExisting Whether to replace blocks that exist at the target location
 */
data class SchematicPasteOptions(
    val ignoreAir: Boolean = true,
    val copyEntities: Boolean = false,
    val copyBiomes: Boolean = false,
    val transform: SchematicTransform = SchematicTransform(),
    val replaceExisting: Boolean = true,
)
