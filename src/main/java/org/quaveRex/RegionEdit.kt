/*
 * Starts the plug-in: on enable it stores the instance, loads config.yml and messages.yml,
 * registers ten commands under the regionedit prefix and registers the wand listener.
 */
package org.quaveRex

import app.data.Config
import app.data.Messages
import app.data.SelectionTool
import java.io.File
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin
import org.quaveRex.commands.general.*
import org.quaveRex.commands.history.*
import org.quaveRex.commands.region.*
import org.quaveRex.commands.selection.*

/**
 * The plug-in's main class: loads its files, then registers its commands and the wand listener.
 */
class RegionEdit : JavaPlugin() {

    override fun onEnable() {
        // This must come first, because Config.reload and Messages.reload reach loadYaml through
        // instance.
        instance = this
        Config.reload()
        Messages.reload()
        listOf(
            Pos1Command(), Pos2Command(), WandCommand(), ExpandCommand(), SetCommand(),
            ReplaceCommand(), UndoCommand(), RedoCommand(), ClearHistoryCommand(), ReloadCommand(),
        ).forEach { server.commandMap.register("regionedit", it.toCommand()) }
        server.pluginManager.registerEvents(SelectionTool, this)
    }

    /**
     * Reads [name] from the data folder, copying the jar's copy there first when it is missing.
     */
    fun loadYaml(name: String): YamlConfiguration {
        // The existence check makes sure the jar's copy never replaces a file already in the data
        // folder, so edits made to that file are kept across restarts.
        if (!File(dataFolder, name).exists()) saveResource(name, false)
        return YamlConfiguration.loadConfiguration(File(dataFolder, name))
    }

    companion object {
        lateinit var instance: RegionEdit
    }
}
