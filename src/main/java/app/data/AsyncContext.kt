package app.data

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Context of the shared scope in [AsyncUtils].
 */
object AsyncContext {
    /**
     * A SupervisorJob, so one failed launch doesn't cancel the scope, on one background thread, so
     * launched block writes land in the order they were launched.
     */
    fun create(): CoroutineContext = SupervisorJob() + Dispatchers.IO.limitedParallelism(1)
}
