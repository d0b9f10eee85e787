package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.nr

object AsyncUtils {
    /**
     * All launched coroutines share this one scope, which is never cancelled here.
     */
    private val scope = CoroutineScope(nr.c())

    // Runs the block in a new coroutine on the shared scope.
    fun asyncStart(block: suspend () -> Unit): Job = scope.launch { block() }
}
