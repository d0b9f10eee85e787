// Stand-in for the Paper server: the base class of a plug-in's main class.
package org.bukkit.plugin.java

import org.bukkit.Bukkit
import org.bukkit.plugin.Plugin
import java.io.File

abstract class JavaPlugin : Plugin {
    /** Set by the server when it loads the plug-in. */
    lateinit var dataFolder: File
    val server get() = Bukkit.getServer()

    open fun onEnable() {}

    /** Copies a resource of the plug-in's jar into its data folder. */
    fun saveResource(resourcePath: String, replace: Boolean) {
        val file = File(dataFolder, resourcePath)
        if (file.exists() && !replace) return
        file.parentFile.mkdirs()
        // A missing resource throws NullPointerException here, where Bukkit throws
        // IllegalArgumentException.
        javaClass.classLoader.getResourceAsStream(resourcePath)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    }
}
