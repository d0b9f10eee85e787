// Stand-in for the Paper server: queues tasks on the server thread.
package org.bukkit.scheduler

import org.bukkit.Server
import org.bukkit.plugin.Plugin
import java.util.concurrent.Callable
import java.util.concurrent.Future

class BukkitScheduler(private val server: Server) {
    /**
     * Returns nothing, unlike Bukkit's BukkitTask.
     */
    fun runTask(plugin: Plugin, task: Runnable) { server.submit { task.run() } }
    fun <T> callSyncMethod(plugin: Plugin, task: Callable<T>): Future<T> = server.submit(task)
}
