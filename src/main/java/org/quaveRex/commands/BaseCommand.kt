/*
 * Wraps each command in a Bukkit Command. toCommand lets a subclass's execute run only for a
 * player holding its permission, and sends tab completion to getCompletions only for players. The
 * protected helpers stop a command early by throwing CommandEnd, which toCommand catches and turns
 * into the keyed message before returning true.
 */
package org.quaveRex.commands

import app.data.Messages
import app.data.PlayerSession
import app.data.Placeholders
import app.data.Selection
import org.bukkit.Material
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * Base of the plug-in's commands: the server dispatches them through [toCommand].
 */
abstract class BaseCommand(private val name: String, private val aliases: List<String>) {

    abstract val permission: String

    /**
     * The Boolean returned here goes straight back to the server as the command's result.
     */
    abstract fun execute(player: Player, args: Array<out String>): Boolean

    open fun getCompletions(player: Player, args: Array<out String>): List<String> = emptyList()

    /**
     * The command handed to the server's command map. It refuses senders that are not players and
     * players without [permission], then runs [execute].
     */
    fun toCommand(): Command = object : Command(name, "", "", aliases) {
        override fun execute(sender: CommandSender, commandLabel: String, args: Array<out String>): Boolean {
            if (sender !is Player) {
                Messages.send(sender, "errors.players-only")
                return true
            }
            if (!sender.hasPermission(this@BaseCommand.permission)) {
                Messages.send(sender, "errors.no-permission")
                return true
            }
            // Only CommandEnd is caught here; any other exception thrown by execute passes out of
            // this method.
            return try {
                this@BaseCommand.execute(sender, args)
            } catch (end: CommandEnd) {
                Messages.send(sender, end.key, *end.placeholders)
                true
            }
        }

        override fun tabComplete(sender: CommandSender, alias: String, args: Array<out String>): List<String> =
            if (sender is Player) getCompletions(sender, args) else emptyList()
    }

    /**
     * Ends the command with the usage message when fewer than [min] arguments are given.
     */
    protected fun requireArgs(args: Array<out String>, min: Int, usage: String) {
        // For example, requireArgs(args, 2, text) given one argument ends the command with
        // errors.usage, with {usage} set to text.
        if (args.size < min) throw CommandEnd("errors.usage", Placeholders.create("usage", usage))
    }

    /**
     * Parses a whole number, or ends the command with the invalid-number message.
     */
    protected fun parseInt(text: String, name: String): Int = text.toIntOrNull()
        ?: throw CommandEnd("errors.invalid-number", Placeholders.create("name", name), Placeholders.create("value", text))

    protected fun getSession(player: Player): PlayerSession = PlayerSession.of(player)

    /**
     * The player's selection, or null after telling the player to make one.
     */
    protected fun getSelection(player: Player): Selection? =
        getSession(player).selection ?: null.also { sendMsg(player, "errors.no-selection") }

    /**
     * Every command of one player shares this edit session and so writes into the same history.
     */
    protected fun createEditSession(player: Player) = getSession(player).editSession()

    protected fun sendMsg(player: Player, key: String, vararg placeholders: Pair<String, String>) =
        Messages.send(player, key, *placeholders)

    /**
     * Ends a running command; the message [key] goes to its sender.
     */
    private class CommandEnd(val key: String, vararg val placeholders: Pair<String, String>) : RuntimeException()

    companion object {
        // The lower-case names of every block material, built once for subclasses' tab completion.
        val BLOCK_COMPLETIONS = Material.entries.filter { it.isBlock }.map { it.name.lowercase() }
    }
}
