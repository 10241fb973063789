/*
 * Drives the orders screen from two sources. The load status is a loadable flow that this view
 * model writes. The list combines the order manager's history flow with a query flow kept in the
 * state. So the list follows the manager's history and the search, not the load result. Reload
 * events start a new load, and Search events write the query flow directly without building a new
 * state.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.models.PurchasedOrderHistory
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The signed-in user's orders in the order the history gives them, narrowed by the search query (a
 * part of the order number or of the event's title, any case); the history is loaded on opening and
 * on each reload, and the list follows it.
 */
internal class OrdersViewModel(
    private val ordersManager: OrdersManager,
) : BaseViewModel<OrdersContract.State, OrdersContract.Event, UIEffect>() {

    /**
     * Declared above init, so it is set before load() writes to it; Kotlin runs property
     * initialisers and init blocks in order.
     */
    private val loadingState = createLoadableFlow<PurchasedOrderHistory>()

    init {
        load(manual = false)
    }

    override fun createInitialState(): OrdersContract.State {
        val query = MutableStateFlow("")
        // The query is trimmed on each emission, so "  rock " filters as "rock"; a null history
        // gives an empty list.
        val orders = combine(ordersManager.getOrderHistory(), query) { history, text ->
            history?.orders.orEmpty().map { it.toPurchasedOrder() }.filter { it.matches(text.trim()) }
        }
        return OrdersContract.State(query = query, loadingState = loadingState, orders = orders)
    }

    override fun handleEvent(event: OrdersContract.Event) {
        super.handleEvent(event)
        when (event) {
            is OrdersContract.Event.Reload -> load(event.manual)
            is OrdersContract.Event.Search -> currentState.query.value = event.query
        }
    }

    private fun load(manual: Boolean) {
        // Loading and the manual flag are set before the launch, so the screen sees the reload at
        // once. The manual flag is cleared once the result arrives, whether it succeeded or
        // failed.
        loadingState.value = AxsLoadable.Loading()
        setState { copy(manualReloading = manual) }
        viewModelScope.launch {
            // The loaded orders go through the same mapping as the list, so the count the screen
            // reports matches the unfiltered list.
            loadingState.value = ordersManager.load().fold(
                onSuccess = { history -> AxsLoadable.Loaded(PurchasedOrderHistory(history.orders.map { it.toPurchasedOrder() })) },
                onFailure = { AxsLoadable.Failed(it) },
            )
            setState { copy(manualReloading = false) }
        }
    }

    /**
     * The ticket count is the size of the order's ticket list.
     */
    private fun AXSOrder.toPurchasedOrder() = AXSPurchasedOrder(uniqueOrderId, event, tickets.size)

    /**
     * Matches on any case: "rock" matches the event title "Rock Night", and "123" matches the
     * number "A1234". An order with no event matches only on its number.
     */
    private fun AXSPurchasedOrder.matches(query: String) =
        number.contains(query, ignoreCase = true) || event?.title.orEmpty().contains(query, ignoreCase = true)
}
