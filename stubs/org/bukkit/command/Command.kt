// Stand-in for the Paper server: commands, their senders and the command map that dispatches them.
package org.bukkit.command

import java.util.concurrent.ConcurrentHashMap

interface CommandSender {
    fun sendMessage(message: String)
    fun hasPermission(name: String): Boolean
}

abstract class Command(val name: String, description: String, usageMessage: String, val aliases: List<String>) {
    abstract fun execute(sender: CommandSender, commandLabel: String, args: Array<out String>): Boolean
    open fun tabComplete(sender: CommandSender, alias: String, args: Array<out String>): List<String> = emptyList()
}

class CommandMap {
    val knownCommands = ConcurrentHashMap<String, Command>()

    /**
     * Ignores fallbackPrefix, overwrites taken names and always returns true, unlike Bukkit, which
     * also registers prefixed labels.
     */
    fun register(fallbackPrefix: String, command: Command): Boolean {
        (command.aliases + command.name).forEach { knownCommands[it] = command }
        return true
    }

    /** Runs a command line, typed without its leading slash; false when no command has its name. */
    fun dispatch(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.trim().split(Regex(" +"))
        val command = knownCommands[words[0]] ?: return false
        command.execute(sender, words[0], words.drop(1).toTypedArray())
        return true
    }

    fun tabComplete(sender: CommandSender, cmdLine: String): List<String>? {
        val words = cmdLine.split(" ")
        return knownCommands[words[0]]?.tabComplete(sender, words[0], words.drop(1).toTypedArray())
    }
}
