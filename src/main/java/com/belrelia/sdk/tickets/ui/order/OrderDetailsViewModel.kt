/*
 * Loads one order by id into the flow held in the state, then loads its transfers and resale
 * listings. The manager's cache is tried first, and the history is loaded only on a miss. Every
 * later history emission looks the order up again. An order that cannot be loaded becomes Failed,
 * while failed transfer or listing calls fall back to the managers' getTransfers and getListings.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.ResaleManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.OrderState
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * One order of the user's history, found by its unique id (the history is loaded when it does not
 * hold it yet), kept up to date with the history, with its transfers and resale listings.
 */
internal class OrderDetailsViewModel(
    private val orderId: String?,
    private val upcoming: Boolean,
    private val ordersManager: OrdersManager,
    private val transfersManager: TransfersManager,
    private val resaleManager: ResaleManager,
) : BaseViewModel<State, Event, Effect>() {

    init {
        load()
        // A transfer or a sale loads the history again; the order shown follows it.
        ordersManager.getOrderHistory().listen {
            // An order missing from the new history leaves the last one shown instead of failing,
            // and without an id nothing happens.
            val order = orderId?.let(ordersManager::getOrderById)
            if (order != null) currentState.orderState.value = OrderState.Loaded(order)
        }
    }

    override fun createInitialState() = State(upcoming = upcoming)

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Reload -> load()
            // The 1099 form counts the order's sales, so its listings and transfers are read again.
            Event.ReloadForm1099State -> loadTicketActions()
            // Nothing in this SDK keeps a covid agreement to check.
            Event.CheckCovidAgreement -> Unit
        }
    }

    private fun load() {
        // Without an id the page fails at once, and no coroutine is started.
        val id = orderId ?: return run { currentState.orderState.value = OrderState.Failed(IllegalArgumentException("No order")) }
        viewModelScope.launch {
            // Example: a cached id loads straight away, while an unknown id loads the history; if
            // it is still absent, the NoSuchElementException thrown inside mapCatching ends up as
            // Failed.
            val order = ordersManager.getOrderById(id)
                ?: ordersManager.load().mapCatching { ordersManager.getOrderById(id) ?: throw NoSuchElementException("Unknown order $id") }
                    .getOrElse { currentState.orderState.value = OrderState.Failed(it); return@launch }
            currentState.orderState.value = OrderState.Loaded(order)
            loadTicketActions()
        }
    }

    private fun loadTicketActions() {
        val id = orderId ?: return
        viewModelScope.launch {
            // The two calls run one after the other and the state is set once, so the page never
            // shows new transfers alongside old listings.
            val transfers = transfersManager.loadTransfers(id).execute().getOrElse { transfersManager.getTransfers(id) }
            val listings = resaleManager.loadListings(id).execute().getOrElse { resaleManager.getListings(id) }
            setState { copy(transfers = transfers, listings = listings) }
        }
    }
}
