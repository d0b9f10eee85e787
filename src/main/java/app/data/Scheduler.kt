/*
 * Hands work to the Bukkit server thread: Scheduler queues tasks without waiting for them, and
 * LocationScheduler runs a task there and returns a Future of its result.
 */
package app.data

import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import org.bukkit.Bukkit
import org.bukkit.Location
import org.quaveRex.RegionEdit

/**
 * Runs tasks on the server thread, which owns every chunk on Paper.
 */
object Scheduler {
    fun chunk(): Scheduler = this

    /**
     * Queues [task] on the server thread.
     */
    fun run(task: () -> Unit) {
        Bukkit.getScheduler().runTask(RegionEdit.instance, Runnable(task))
    }
}

object LocationScheduler {
    /**
     * Runs [task] on the thread that owns [location], at once when already on it.
     */
    fun <T> runSync(location: Location, task: () -> T): Future<T> =
        if (Bukkit.isPrimaryThread()) CompletableFuture.completedFuture(task())
        else Bukkit.getScheduler().callSyncMethod(RegionEdit.instance, Callable(task))
}
