/*
 * Looks up message texts by dotted key in messages.yml and fills in their placeholders. reload
 * must run before send, and a key missing from the file is sent as the key itself.
 */
package app.data

import org.bukkit.command.CommandSender
import org.bukkit.configuration.file.YamlConfiguration
import org.quaveRex.RegionEdit

/**
 * The texts of messages.yml in the plug-in's data folder.
 */
object Messages {
    private lateinit var texts: YamlConfiguration

    fun reload() {
        texts = RegionEdit.instance.loadYaml("messages.yml")
    }

    /**
     * Sends the text of [key], with each placeholder's {name} replaced by its value.
     */
    fun send(sender: CommandSender, key: String, vararg placeholders: Pair<String, String>) {
        val text = texts.getString(key) ?: key
        // The names from Placeholders.create already carry their braces, so each pair replaces the
        // literal {x} text, one pair after another.
        sender.sendMessage(placeholders.fold(text) { message, (name, value) -> message.replace(name, value) })
    }
}

object Placeholders {
    fun create(name: String, value: String): Pair<String, String> = "{$name}" to value
}
