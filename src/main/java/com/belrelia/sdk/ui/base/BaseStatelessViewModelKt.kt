@file:JvmName("BaseStatelessViewModelKt")

package com.belrelia.sdk.ui.base

import Zh.A_2
import Zh.D_2
import ci.i_2
import ci.u_2

/**
 * Launches a coroutine in [scope] that collects this flow.
 * @param collector The collector to be invoked when the flow emits a value.
 */
fun <T> i_2<T>.listen(scope: A_2, collector: suspend (T) -> Unit) {
    // The coroutine belongs to scope, and cancelling scope stops collection.
    D_2.B(scope, null, null, { u_2.j(this@listen, collector) }, 3)
}
