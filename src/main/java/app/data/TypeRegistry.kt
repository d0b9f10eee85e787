package app.data

/**
 * Registry of types, keyed by their id.
 */
object TypeRegistry {
    /**
     * Insertion-ordered and unsynchronized, so values come out in registration order and
     * concurrent writers need outside locking.
     */
    private val entries = mutableMapOf<String, RegisteredType>()

    /**
     * Register a type
     */
    fun register(type: RegisteredType) {
        // Registering an existing id replaces the earlier entry.
        entries[type.id] = type
    }

    /**
     * Unregister a type
     */
    private fun unregister(typeId: String) {
        // Removing an unknown id does nothing.
        entries.remove(typeId)
    }

    /**
     * Get a type by ID
     */
    fun find(typeId: String): RegisteredType? = entries[typeId]

    /**
     * Get all registered types
     */
    private fun all(): List<RegisteredType> = entries.values.toList()

    /**
     * Check if a type is registered
     */
    operator fun contains(typeId: String): Boolean = typeId in entries

    /**
     * Clear all types
     */
    private fun clear() {
        entries.clear()
    }
}
