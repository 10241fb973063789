/*
 * Keeps one order in the state, fed from two places. A listener on the manager's history re-reads
 * the order by id on each change. load() takes the order from the manager, or else loads the
 * history and looks again. Reload events repeat load(), which clears any previous error first.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders.details

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.launch

/**
 * One order of the user's history, by its number (the history is loaded when it does not hold it
 * yet), following the history as it changes.
 */
internal class OrderDetailsViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
) : BaseViewModel<OrderDetailsViewModel.State, OrderDetailsViewModel.Event, UIEffect>() {

    /**
     * Starts as loading with no order, so the screen shows its loading content until load()
     * settles.
     */
    data class State(val order: AXSOrder? = null, val loading: Boolean = true, val error: String? = null) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
    }

    init {
        ordersManager.getOrderHistory().listen {
            // A null id, or an order not in the history, leaves the state unchanged.
            orderId?.let(ordersManager::getOrderById)?.let { setState { copy(order = it) } }
        }
        load()
    }

    override fun createInitialState() = State()

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Reload -> load()
        }
    }

    private fun load() {
        // A null or empty id ends loading with an error and starts no request.
        if (orderId.isNullOrEmpty()) return setState { copy(loading = false, error = "No order") }
        setState { copy(loading = true, error = null) }
        viewModelScope.launch {
            // After a successful load, a still-missing order becomes a NoSuchElementException. It
            // then takes the same path as a failed load: loading stops and the exception's
            // message, or a fallback, becomes the error.
            val order = ordersManager.getOrderById(orderId)
                ?: ordersManager.load().mapCatching { ordersManager.getOrderById(orderId) ?: throw NoSuchElementException("Unknown order $orderId") }
                    .getOrElse { return@launch setState { copy(loading = false, error = it.message ?: "The order could not be loaded") } }
            setState { copy(order = order, loading = false) }
        }
    }
}
