// Stand-in for the Paper server: a YAML file read through SnakeYAML, its values found by dotted path.
package org.bukkit.configuration.file

import org.yaml.snakeyaml.Yaml
import java.io.File

class YamlConfiguration(private val root: Map<*, *>) {
    private fun get(path: String) = path.split('.').fold<String, Any?>(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    fun getString(path: String) = get(path)?.toString()
    fun getInt(path: String) = (get(path) as? Number)?.toInt() ?: 0

    companion object {
        /**
         * A missing or malformed file throws here, while Bukkit logs it and returns an empty
         * configuration.
         */
        fun loadConfiguration(file: File) = YamlConfiguration(file.reader().use { Yaml().load<Map<*, *>>(it) } ?: emptyMap<Any, Any>())
    }
}
