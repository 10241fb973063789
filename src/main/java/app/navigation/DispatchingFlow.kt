/*
 * A cold flow in which each collector gets the one value and then completes; kind is only stored.
 */
package app.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that emits its value once (kind 5: the start signal of a load). */
class DispatchingFlow<T>(val kind: Int, val value: T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = collector.emit(value)
}
