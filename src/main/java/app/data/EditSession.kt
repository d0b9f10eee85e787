package app.data

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.block.data.BlockData

/**
 * Represents the context for all block modifications performed by an [EditOperation]
 *
 * ### Features
 * - Runs operations chunk by chunk with a limited number of concurrent jobs
 * - Records applied changes in its [History]
 * - Tracks the number of blocks changed
 * - Allows cancelling the session
 */
class EditSession(private val world: World) {

    companion object {
        fun create(world: World): EditSession {
            return EditSession(world)
        }

        /**
         * Fills every block of [selection] with [pattern].
         */
        fun set(editSession: EditSession, selection: Selection, pattern: Pattern): CompletableFuture<Int> =
            replace(editSession, selection, null, pattern)

        /**
         * Writes [pattern] into the blocks of [selection] that [mask] matches.
         */
        fun replace(editSession: EditSession, selection: Selection, mask: Mask?, pattern: Pattern): CompletableFuture<Int> =
            editSession.executeOperation(
                EditOperation(selection, pattern, mask, editSession),
                Config.blocksPerJob, Config.maxConcurrentJobs, { _, _ -> }, null,
            )
    }

    private var changedBlocks = 0
    private var chunkOffsetX = 0
    private var chunkOffsetY = 0

    /**
     * The history manager handling undo/redo for this session.
     */
    private val history: History = History()

    /**
     * Indicates if the session has been cancelled.
     * When true, finished operations are no longer recorded in the history.
     */
    @Volatile
    private var isCancelled: Boolean = false

    /**
     * Cancels the session and runs a callback.
     *
     * @param complete Callback to run after cancellation
     */
    fun cancel(complete: Runnable) {
        // This only sets a flag, so running jobs still finish and are counted. Their changes are
        // just kept out of history.
        isCancelled = true
        complete.run()
    }

    /**
     * Saves the world, either directly or through the chunk scheduler.
     *
     * @param sync Whether to save synchronously (default: false)
     */
    private fun flush(sync: Boolean = false) {
        if (sync) {
            world.save()
        } else {
            Scheduler.chunk().run {
                world.save()
            }
        }
    }

    /**
     * Sets a block at a specific location.
     *
     * The previous block data is read first; the new data is then applied
     * through the location's scheduler.
     *
     * @param location Location to set the block
     * @param blockData Block data to set
     */
    fun setBlock(location: Location, blockData: BlockData) {
        // The old data is read on the location's scheduler before the write is queued.
        val oldData = runBlocking(Dispatchers.Default) {
            LocationScheduler.runSync(location) {
                location.block.blockData.clone()
            }.get()
        }
        // The write is launched without waiting, so setBlock returns before the block changes.
        AsyncUtils.asyncStart {
            LocationScheduler.runSync(location) {
                location.block.blockData = blockData
            }.get()
        }
    }

    fun getChangedBlocks(): Int {
        return changedBlocks
    }

    fun getHistory(): History {
        return history
    }

    /**
     * Executes an [EditOperation] against this session's world.
     *
     * @param operation Operation to run
     * @param blocksPerJob Blocks per batch job
     * @param maxConcurrentJobs Max concurrent jobs
     * @param onProgress Progress callback (processed, total)
     * @param onFinish Optional callback on completion
     * @return CompletableFuture with number of changed blocks
     */
    fun executeOperation(
        operation: EditOperation,
        blocksPerJob: Int,
        maxConcurrentJobs: Int,
        onProgress: (Int, Int) -> Unit,
        onFinish: (() -> Unit)?,
    ): CompletableFuture<Int> {
        val startTime = System.currentTimeMillis()

        // The operation runs on a CompletableFuture pool thread, and runBlocking holds that thread
        // until every chunk job has finished. The future completes with the processed count.
        return CompletableFuture.supplyAsync {
            runBlocking {
                executeOperationAsync(operation, blocksPerJob, startTime, maxConcurrentJobs, onProgress, onFinish)
            }
        }
    }

    /**
     * Runs operation jobs for all chunks of the operation with concurrency control.
     *
     * @return amount of changed blocks.
     */
    private suspend fun executeOperationAsync(
        operation: EditOperation,
        blocksPerJob: Int,
        startTime: Long,
        maxConcurrentJobs: Int,
        onProgress: (Int, Int) -> Unit,
        onFinish: (() -> Unit)?,
    ): Int = coroutineScope {
        val blockChanges = ArrayList<BlockChange>()
        val (blocksByChunk, totalBlocks) = operation.splitByChunk()
        val processed = AtomicInteger(0)
        val semaphore = Semaphore(maxConcurrentJobs)

        val jobs = ArrayList<Deferred<Unit>>()
        // One coroutine is started per chunk, but the semaphore lets at most maxConcurrentJobs of
        // them compute at once. The semaphore constructor rejects a value below 1.
        for ((_, blocks) in blocksByChunk) {
            jobs.add(async {
                semaphore.withPermit {
                    val batch = executeChunkJob(operation, blocks, blocksPerJob, startTime, onProgress, totalBlocks, processed)
                    // Batches from different chunk jobs are added to one shared list, so appends
                    // are synchronized.
                    synchronized(blockChanges) {
                        blockChanges.addAll(batch)
                    }
                    onProgress(processed.addAndGet(batch.size), totalBlocks)
                }
            })
        }

        // If any job fails, the rest are cancelled and the error propagates. History, the changed
        // count, onFinish and the save are then skipped.
        jobs.awaitAll()

        // An empty result or a cancelled session leaves history untouched. The changed count and
        // onFinish still apply.
        if (blockChanges.isNotEmpty() && !isCancelled) {
            history.record(blockChanges)
        }

        // This counts returned BlockChange entries, not totalBlocks from splitByChunk.
        changedBlocks += processed.get()
        onFinish?.invoke()
        // This saves asynchronously, so the returned future may complete before the world is
        // saved.
        flush()

        processed.get()
    }

    /**
     * Computes the block changes for the blocks of a single chunk.
     *
     * @return The block changes produced by the operation.
     */
    private suspend fun executeChunkJob(
        operation: EditOperation,
        blocks: List<Location>,
        blocksPerJob: Int,
        startTime: Long,
        onProgress: (Int, Int) -> Unit,
        totalBlocks: Int,
        processed: AtomicInteger,
    ): List<BlockChange> = suspendCoroutine { continuation ->
        CompletableFuture.supplyAsync { operation.process(blocks, chunkOffsetX, chunkOffsetY) }
            .thenAccept { result -> continuation.resume(result) }
            .exceptionally { error ->
                continuation.resumeWithException(error)
                // The continuation was already resumed with the error, and null only satisfies
                // exceptionally's return type.
                null
            }
    }
}
