// Stand-in for the Paper server: the server, its one world, locations and materials, in memory.
package org.bukkit

import org.bukkit.block.Block
import org.bukkit.block.data.BlockData
import org.bukkit.command.CommandMap
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler
import org.bukkit.util.Vector
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.floor

object Bukkit {
    private val server = Server()
    fun getServer() = server
    fun getScheduler() = server.scheduler
    fun isPrimaryThread() = Thread.currentThread() === server.thread
}

/** One server thread runs every command, event and scheduled task. */
class Server {
    val commandMap = CommandMap()
    val pluginManager = PluginManager()
    val scheduler = BukkitScheduler(this)
    val world = World("world")
    @Volatile internal var thread: Thread? = null
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "Server thread").apply { isDaemon = true; thread = this } }
    private val queued = AtomicInteger()
    @Volatile private var lastTask = System.nanoTime()

    fun <T> submit(task: Callable<T>): Future<T> {
        queued.incrementAndGet()
        return executor.submit(Callable { try { task.call() } finally { lastTask = System.nanoTime(); queued.decrementAndGet() } })
    }

    /** Runs [task] on the server thread and waits for its result. */
    fun <T> sync(task: () -> T): T = submit(task).get()

    /** Waits until the server thread has been idle for 300 ms, so that queued work has landed. */
    fun settle() {
        while (queued.get() > 0 || System.nanoTime() - lastTask < 300_000_000) Thread.sleep(50)
    }

    /** Loads the plug-in that plugin.yml on the classpath names, with [dataFolder], and enables it. */
    fun loadPlugin(dataFolder: File): JavaPlugin {
        val description = javaClass.classLoader.getResourceAsStream("plugin.yml")!!.use { Yaml().load<Map<String, Any>>(it) }
        val plugin = Class.forName(description["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.dataFolder = dataFolder
        sync { plugin.onEnable() }
        return plugin
    }
}

class World(val name: String) {
    internal val blocks = java.util.concurrent.ConcurrentHashMap<List<Int>, BlockData>()
    fun getBlockAt(x: Int, y: Int, z: Int) = Block(this, x, y, z)
    /**
     * Here save only prints a line, unlike Bukkit, where it writes the world to disk.
     */
    fun save() = println("World $name saved")
}

class Location(val world: World, val x: Double, val y: Double, val z: Double) {
    val blockX get() = floor(x).toInt()
    val blockY get() = floor(y).toInt()
    val blockZ get() = floor(z).toInt()
    val block get() = world.getBlockAt(blockX, blockY, blockZ)
    fun toVector() = Vector(x, y, z)
}

enum class Material(val isBlock: Boolean = true) {
    /**
     * Only these nine materials exist in this stub, unlike Bukkit's full list, so matchMaterial
     * gives null for any other name.
     */
    AIR, STONE, DIRT, GRASS_BLOCK, COBBLESTONE, GLASS, SAND, OAK_PLANKS, WOODEN_AXE(false);

    val isAir get() = this == AIR
    fun createBlockData() = BlockData(this)

    companion object {
        fun matchMaterial(name: String) = entries.find { it.name == name.lowercase().removePrefix("minecraft:").uppercase() }
    }
}
