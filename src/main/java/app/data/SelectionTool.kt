/*
 * Records the two corner positions, set by command or by wand click, on the player's session, and
 * rebuilds the session's selection once both exist. Each position is floored to whole blocks and
 * reported to the player. The selection uses the world stored with position 2, or the player's
 * current world, and takes min and max per axis, so the corners may be set in either order.
 */
package app.data

import org.bukkit.Material
import org.bukkit.World
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.util.Vector

/**
 * Sets a player's positions, by command or with the wand, and the selection between them.
 */
object SelectionTool : Listener {

    fun setPosition1(player: Player, vector: Vector, session: PlayerSession) {
        session.position1 = floored(vector)
        update(player, "selection.pos1-set", session.position1!!, session)
    }

    fun setPosition2(player: Player, vector: Vector, world: World, session: PlayerSession) {
        session.position2 = floored(vector)
        session.selectionWorld = world
        update(player, "selection.pos2-set", session.position2!!, session)
    }

    /**
     * blockX floors, so -2.2 becomes -3, not -2.
     */
    private fun floored(vector: Vector) = Vector(vector.blockX.toDouble(), vector.blockY.toDouble(), vector.blockZ.toDouble())

    private fun update(player: Player, key: String, position: Vector, session: PlayerSession) {
        Messages.send(player, key,
            Placeholders.create("x", position.blockX.toString()),
            Placeholders.create("y", position.blockY.toString()),
            Placeholders.create("z", position.blockZ.toString()))
        // Until both corners exist, the position message is still sent but the selection stays as
        // it was.
        val a = session.position1 ?: return
        val b = session.position2 ?: return
        session.selection = Selection(session.selectionWorld ?: player.world,
            Vector(minOf(a.x, b.x), minOf(a.y, b.y), minOf(a.z, b.z)),
            Vector(maxOf(a.x, b.x), maxOf(a.y, b.y), maxOf(a.z, b.z)))
    }

    /**
     * Material.valueOf needs the exact constant name, such as WOODEN_AXE, and throws
     * IllegalArgumentException for any other text.
     */
    fun wandMaterial(): Material = Material.valueOf(Config.wandItem)

    /**
     * With the wand in hand, a left click on a block sets position 1 and a right click position 2;
     * the click is cancelled, so the block is neither broken nor used.
     */
    @EventHandler
    fun onInteract(event: PlayerInteractEvent) {
        val block = event.clickedBlock ?: return
        // A null item never equals the wand material, so a click with an empty hand is ignored.
        if (event.item?.type != wandMaterial()) return
        val session = PlayerSession.of(event.player)
        when (event.action) {
            Action.LEFT_CLICK_BLOCK -> setPosition1(event.player, block.location.toVector(), session)
            Action.RIGHT_CLICK_BLOCK -> setPosition2(event.player, block.location.toVector(), block.world, session)
            else -> return
        }
        event.isCancelled = true
    }
}
