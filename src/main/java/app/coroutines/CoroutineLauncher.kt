/*
 * Turns coroutine cancellation into thread interruption for blocking work, and returns the block's
 * untyped result for callers to cast.
 */
package app.coroutines

import kotlinx.coroutines.runInterruptible

object CoroutineLauncher {
    /** Runs a blocking block in the caller's context; cancelling the caller interrupts it. */
    suspend fun runBlock(block: () -> Any?): Any? = runInterruptible(block = block)
}
