package app.data

/**
 * Represents transformations to apply when pasting a schematic.
 *
 * Defines how a schematic is transformed (rotated, flipped, offset) when placed.
 *
 * @property rotateY Rotation around the Y axis
 * @property rotateX Rotation around the X axis
 * @property rotateZ Rotation around the Z axis
 * @property flipX Whether to flip along the X-axis
 * @property flipY Whether to flip along the Y-axis
 * @property flipZ Whether to flip along the Z-axis
 * @property offsetX X offset when pasting
 * @property offsetY Y offset when pasting
 * @property offsetZ Z offset when pasting
 */
data class SchematicTransform(
    val rotateY: Int = 0,
    val rotateX: Int = 0,
    val rotateZ: Int = 0,
    val flipX: Boolean = false,
    val flipY: Boolean = false,
    val flipZ: Boolean = false,
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    val offsetZ: Int = 0,
)
