/*
 * Calls are queued with enqueue, which returns the same instance for chaining, and nothing runs
 * until execute.
 */
package com.belrelia.sdk.managers

/** Calls run one after another; the first failure stops the rest and is the result. */
class AXSMultiCall {
    private val calls = mutableListOf<suspend () -> Result<Unit>>()

    fun enqueue(call: suspend () -> Result<Unit>): AXSMultiCall = apply { calls += call }

    suspend fun execute(): Result<Unit> {
        // A failure returns at once, so the later calls never run; an empty queue succeeds.
        for (call in calls) call().onFailure { return Result.failure(it) }
        return Result.success(Unit)
    }
}
