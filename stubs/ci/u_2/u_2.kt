// Stands in for kotlinx.coroutines.flow's transformLatest under its shrunk name u_2.B.
package ci.u_2

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> B(flow: Flow<T>, transform: suspend (FlowCollector<R>, T) -> Unit): Flow<R> =
    flow.transformLatest { transform(this, it) }
