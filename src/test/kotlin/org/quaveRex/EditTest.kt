/*
 * Runs set, replace, undo and redo as a player on the shared test server and reads the 2 x 1 x 2
 * cuboid back block by block. Each test works at its own x, so the blocks left by one test don't
 * change another.
 */
package org.quaveRex

import app.data.EditSession
import app.data.PatternParser
import app.data.Selection
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.util.Vector
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.quaveRex.TestServer.blocks
import org.quaveRex.TestServer.player
import org.quaveRex.TestServer.server
import org.quaveRex.TestServer.type

class EditTest {
    /** A player who selected the 2 x 1 x 2 blocks from [x] 20 0. */
    private fun selecting(x: Double) = player(x, 20.0, 0.0).also {
        // pos1 takes the player's block, 200 20 0 for x 200, and pos2 after the move takes 201 20
        // 1, so the selection holds four blocks.
        type(it, "//pos1")
        it.location = Location(server.world, x + 1, 20.0, 1.0)
        type(it, "//pos2")
    }

    @Test
    fun `set fills the selection`() {
        // A fresh player has no selection yet, so set is refused.
        type(player(200.0, 20.0, 0.0), "//set stone", "Make a selection first.")
        val player = selecting(200.0)
        type(player, "//set minecraft:stone", "4 blocks set.")
        assertEquals(List(4) { "STONE" }, blocks(200, 20, 0))
        type(player, "//set nosuchblock", "Invalid pattern: nosuchblock")
        // wooden_axe is a material but not a block, so it is refused as well.
        type(player, "//set wooden_axe", "Invalid pattern: wooden_axe")
        type(player, "//set dirt,glass", "4 blocks set.")
        assertTrue(blocks(200, 20, 0).all { it == "DIRT" || it == "GLASS" })
        assertTrue("stone" in server.sync { server.commandMap.tabComplete(player, "/set ")!! })
    }

    @Test
    fun `replace changes only the matching blocks`() {
        val player = selecting(210.0)
        type(player, "//replace", "Usage: //replace [from-mask] <to-pattern>")
        server.sync { server.world.getBlockAt(210, 20, 0).blockData = Material.STONE.createBlockData() }
        // Only the stone at 210 20 0 matches, so one block turns to dirt and the three air blocks
        // stay air.
        type(player, "//replace stone dirt", "1 blocks replaced.")
        assertEquals(listOf("DIRT", "AIR", "AIR", "AIR"), blocks(210, 20, 0))
        // With only a pattern given, the empty mask matches non-air blocks, so only the dirt
        // becomes glass.
        type(player, "//replace glass", "1 blocks replaced.")
        assertEquals(listOf("GLASS", "AIR", "AIR", "AIR"), blocks(210, 20, 0))
    }

    @Test
    fun `undo and redo step through the history`() {
        val player = selecting(220.0)
        type(player, "//set stone")
        type(player, "//set dirt")
        // Three is more than the two recorded edits, so nothing is undone, as the next steps show.
        type(player, "//undo 3", "Nothing left to undo.")
        type(player, "//undo", "Undid 1 edit(s).")
        assertEquals(List(4) { "STONE" }, blocks(220, 20, 0))
        type(player, "//undo", "Undid 1 edit(s).")
        assertEquals(List(4) { "AIR" }, blocks(220, 20, 0))
        // Redo pops the stone edit first and the dirt edit last, so the cuboid ends as dirt.
        type(player, "//redo 2", "Redid 2 edit(s).")
        assertEquals(List(4) { "DIRT" }, blocks(220, 20, 0))
        type(player, "//redo", "Nothing left to redo.")
    }

    @Test
    fun `a cancelled session counts its blocks but records no history`() {
        val editSession = EditSession.create(server.world)
        editSession.cancel {}
        val selection = Selection(server.world, Vector(230.0, 20.0, 0.0), Vector(231.0, 20.0, 1.0))
        assertEquals(4, EditSession.set(editSession, selection, PatternParser.parse("stone", player(0.0, 0.0, 0.0))).get())
        assertEquals(4, editSession.getChangedBlocks())
        assertTrue(editSession.getHistory().undoStack.isEmpty())
    }
}
