/*
 * Expands the selection for the expand command. It turns an amount and a face name into a
 * direction vector, passes that vector to the selection's expand, and stores the result back in
 * the session. The face is lowercased before matching, so "UP" and "up" behave alike. An unknown
 * face sends an error and leaves the selection unchanged.
 */
package org.quaveRex.commands.selection

import app.data.Placeholders
import org.bukkit.entity.Player
import org.bukkit.util.Vector
import org.quaveRex.commands.BaseCommand

/**
 * //expand <amount> <face> — Expand the selection.
 */
class ExpandCommand : BaseCommand("/expand", aliases = listOf("/expand")) {

    override val permission = "regionedit.command.expand"

    override fun execute(player: Player, args: Array<out String>): Boolean {
        requireArgs(args, 2, "//expand <amount> <face>")

        val amount = parseInt(args[0], "amount")
        val face = args[1].lowercase()
        val session = getSession(player)
        val selection = getSelection(player) ?: return true

        // Each face maps to one signed axis: up is positive y, down negative y, north negative z,
        // south positive z, east positive x and west negative x. For example, "//expand 5 west"
        // gives (-5, 0, 0).
        val direction = when (face) {
            "up" -> Vector(0.0, amount.toDouble(), 0.0)
            "down" -> Vector(0.0, -amount.toDouble(), 0.0)
            "north" -> Vector(0.0, 0.0, -amount.toDouble())
            "south" -> Vector(0.0, 0.0, amount.toDouble())
            "east" -> Vector(amount.toDouble(), 0.0, 0.0)
            "west" -> Vector(-amount.toDouble(), 0.0, 0.0)
            "all" -> Vector(amount.toDouble(), amount.toDouble(), amount.toDouble())
            else -> {
                sendMsg(player, "errors.invalid-face", Placeholders.create("face", face))
                return true
            }
        }

        // The session keeps the expanded copy returned by expand in place of the old selection. "all"
        // expands the opposite faces too.
        val expanded = selection.expand(direction)
        // For "all", a second expand with the negated vector follows. For example, amount 3
        // applies (3, 3, 3) and then (-3, -3, -3) to the first result.
        session.selection = if (face != "all") expanded
            else expanded.expand(Vector(-amount.toDouble(), -amount.toDouble(), -amount.toDouble()))
        sendMsg(player, "selection.expanded",
            Placeholders.create("amount", amount.toString()),
            Placeholders.create("face", face))
        return true
    }

    override fun getCompletions(player: Player, args: Array<out String>): List<String> {
        return when (args.size) {
            1 -> listOf("100", "200", "300", "400", "500")
            2 -> listOf("up", "down", "north", "south", "east", "west", "all")
            else -> emptyList()
        }
    }
}
