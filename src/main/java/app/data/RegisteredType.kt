/*
 * Marks a type that is keyed by its string id.
 */
package app.data

/**
 * A type that [TypeRegistry] holds under its [id].
 */
interface RegisteredType {
    val id: String
}
