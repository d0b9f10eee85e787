/*
 * Checks how pos1, pos2, wand clicks and expand set a player's selection, comparing its min and
 * max corners as whole block coordinates.
 */
package org.quaveRex

import app.data.PlayerSession
import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.quaveRex.TestServer.player
import org.quaveRex.TestServer.server
import org.quaveRex.TestServer.type

class SelectionTest {
    private fun corners(player: Player) = PlayerSession.of(player).selection!!
        .run { listOf(min.blockX, min.blockY, min.blockZ, max.blockX, max.blockY, max.blockZ) }

    @Test
    fun `pos1 and pos2 make a selection`() {
        val player = player(5.7, 64.0, -2.2)
        // x 5.7 floors to 5 and z -2.2 floors to -3.
        type(player, "//pos1", "Position 1 set to 5, 64, -3.")
        player.location = Location(server.world, 1.0, 66.0, 3.0)
        type(player, "//pos2", "Position 2 set to 1, 66, 3.")
        // Min and max are taken per axis: x from 1 and 5, y from 64 and 66, z from -3 and 3.
        assertEquals(listOf(1, 64, -3, 5, 66, 3), corners(player))
    }

    @Test
    fun `the wand's clicks set the positions`() {
        val player = player(0.0, 64.0, 0.0)
        type(player, "//wand")
        for ((action, x) in listOf(Action.LEFT_CLICK_BLOCK to 10, Action.RIGHT_CLICK_BLOCK to 12)) {
            // The item in hand after //wand is the wand, so SelectionTool acts on the click.
            val event = PlayerInteractEvent(player, action, player.itemInHand, server.world.getBlockAt(x, 10, x))
            server.sync { server.pluginManager.callEvent(event) }
            assertEquals(true, event.isCancelled)
        }
        // drop(1) skips the reply to //wand.
        assertEquals(listOf("Position 1 set to 10, 10, 10.", "Position 2 set to 12, 10, 12."), player.messages.drop(1))
        assertEquals(listOf(10, 10, 10, 12, 10, 12), corners(player))
    }

    @Test
    fun `expand grows the side of its face`() {
        val player = player(0.0, 64.0, 0.0)
        type(player, "//pos1")
        type(player, "//pos2")
        // Starting from a one-block selection at 0 64 0, up raises max y to 67.
        type(player, "//expand 3 up", "Selection expanded by 3 up.")
        // West lowers min x to -2.
        type(player, "//expand 2 west", "Selection expanded by 2 west.")
        // The refused face leaves the corners as they were.
        type(player, "//expand 1 sideways", "Invalid face: sideways. Use up, down, north, south, east, west or all.")
        assertEquals(listOf(-2, 64, 0, 0, 67, 0), corners(player))
        type(player, "//expand 1 all")
        // all moves every side out by one.
        assertEquals(listOf(-3, 63, -1, 1, 68, 1), corners(player))
        // Completing the face argument lists the seven faces in this order.
        assertEquals(listOf("up", "down", "north", "south", "east", "west", "all"), server.sync { server.commandMap.tabComplete(player, "/expand 5 ") })
    }
}
