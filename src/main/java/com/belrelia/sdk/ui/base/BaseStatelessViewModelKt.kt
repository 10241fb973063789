@file:JvmName("BaseStatelessViewModelKt")

package com.belrelia.sdk.ui.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in [scope] that collects this flow.
 * @param collector The collector to be invoked when the flow emits a value.
 */
fun <T> Flow<T>.listen(scope: CoroutineScope, collector: suspend (T) -> Unit) {
    // The coroutine belongs to scope, and cancelling scope stops collection.
    scope.launch { this@listen.collect(collector) }
}
