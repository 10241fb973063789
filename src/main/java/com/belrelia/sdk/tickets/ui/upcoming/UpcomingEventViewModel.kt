/*
 * Keeps the user's future orders in state from two sources. A listener on the order history
 * filters and sorts every history it receives, while reload only asks the manager to load and
 * tracks loading and error. The listener is set before the first reload so that the loaded history
 * reaches it.
 */
package com.belrelia.sdk.tickets.ui.upcoming

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.launch

/** The user's orders of events still to come, the soonest first; the order history is loaded on opening. */
internal class UpcomingEventViewModel(
    private val ordersManager: OrdersManager,
    private val timeProvider: TimeProvider,
) : BaseViewModel<UpcomingEventViewModel.State, UpcomingEventViewModel.Event, UIEffect>() {

    data class State(val orders: List<AXSOrder> = emptyList(), val loading: Boolean = true, val error: String? = null) : UIState

    sealed class Event : UIEvent {
        object Reload : Event()
    }

    init {
        ordersManager.getOrderHistory().listen { history ->
            val now = timeProvider.getCurrentTimeInMillis()
            // An event with no date counts as the earliest possible time and is dropped, while one
            // starting exactly now is kept. With now at 1000 and dates 500, null, 1000 and 3000,
            // the kept orders are 1000 and 3000.
            val upcoming = history?.orders.orEmpty().filter { (it.event.date.date?.time ?: Long.MIN_VALUE) >= now }
            setState { copy(orders = upcoming.sortedBy { it.event.date.date }) }
        }
        reload()
    }

    override fun createInitialState() = State()

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Reload -> reload()
        }
    }

    private fun reload() {
        setState { copy(loading = true, error = null) }
        viewModelScope.launch {
            val result = ordersManager.load()
            setState { copy(loading = false, error = result.exceptionOrNull()?.let { it.message ?: "The orders could not be loaded" }) }
        }
    }
}
