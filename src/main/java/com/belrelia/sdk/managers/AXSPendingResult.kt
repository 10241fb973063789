/*
 * Wraps a suspending block so that results can be composed before anything runs; mapping builds a
 * new pending result around the old one.
 */
package com.belrelia.sdk.managers

/** A result worked out only when executed; each execute runs [block] again. */
class AXSPendingResult<T>(private val block: suspend () -> Result<T>) {

    suspend fun execute(): Result<T> = block()

    /** Runs the block and hands its result to [onResult], when one is given. */
    suspend fun execute(onResult: ((Result<T>) -> Unit)?) {
        val result = execute()
        onResult?.invoke(result)
    }

    /**
     * A throwing transform becomes a failure instead of escaping, and the original block runs
     * again each time the mapped result executes.
     */
    fun <R> mapCatching(transform: (T) -> R): AXSPendingResult<R> = AXSPendingResult { execute().mapCatching(transform) }

    companion object {
        fun <T> failure(error: Throwable): AXSPendingResult<T> = AXSPendingResult { Result.failure(error) }
    }
}
