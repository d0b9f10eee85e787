package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AsyncUtils {
    /**
     * All launched coroutines share this one scope, which is never cancelled here.
     */
    private val scope = CoroutineScope(AsyncContext.create())

    // Runs the block in a new coroutine on the shared scope.
    fun asyncStart(block: suspend () -> Unit): Job = scope.launch { block() }
}
