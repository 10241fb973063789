/*
 * Defines the state the orders UI reads and the events it sends back to its view model. Query,
 * loading status and orders are all flows, so the UI observes them for changes.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

internal object OrdersContract {
    /**
     * The defaults are an empty query, a fresh loading flow, no manual reload and an empty order
     * list, so State() is a valid starting value before any data arrives.
     */
    data class State(
        val query: MutableStateFlow<String> = MutableStateFlow(""),
        val loadingState: Flow<AxsLoadable<*>> = createLoadableFlow<Any?>(),
        val manualReloading: Boolean = false,
        val orders: Flow<List<AXSPurchasedOrder>> = flowOf(emptyList())
    ) : UIState

    /**
     * Reload carries whether the user asked for it, and Search carries the query text as typed.
     */
    sealed class Event : UIEvent {
        data class Reload(val manual: Boolean) : Event()
        data class Search(val query: String) : Event()
    }
}
