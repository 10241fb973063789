/*
 * Runs the resale form for one order: ticket toggles and price edits replace the immutable state
 * through setState, and Sell validates, then calls the resale manager in viewModelScope. Success
 * clears the selection and emits a Listed effect; failure stores a message in error. The price is
 * checked on every edit and again on Sell, and the selling flag keeps a second Sell from starting
 * while a request is running.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.ResaleManager
import com.belrelia.sdk.tickets.ui.order.AVAILABLE
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Lists the picked tickets of an order (only those still available) for resale at a price per
 * ticket. Holds the sell flow's validation results: the validators report each error code with
 * true when that check fails, so only those are kept.
 */
class SellTicketsViewModel internal constructor(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val resaleManager: ResaleManager,
) : BaseViewModel<SellTicketsContract.State, Event, Effect>() {

    /**
     * A null orderId, or an id the orders manager does not know, leaves order null, and then Sell
     * returns at once.
     */
    override fun createInitialState() = SellTicketsContract.State(order = orderId?.let(ordersManager::getOrderById))

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.ToggleTicket -> setState {
                // Checked against the order's current tickets, so an id that is not in the order,
                // or whose status is not AVAILABLE, cannot be added.
                val available = order?.tickets.orEmpty().any { it.id == event.ticketId && it.status == AVAILABLE }
                when {
                    // Deselecting comes first and needs no availability check, so a ticket that
                    // stopped being available can still be removed.
                    event.ticketId in selectedTicketIds -> copy(selectedTicketIds = selectedTicketIds - event.ticketId)
                    available -> copy(selectedTicketIds = selectedTicketIds + event.ticketId)
                    else -> this
                }
            }
            is Event.ChangePrice -> {
                setState { copy(price = event.price, error = null) }
                // Unparsable text counts as 0.0, so "abc" and "0" both flag InvalidPrice, while
                // "12.5" maps to false and leaves the error set empty.
                handleErrors(mapOf(PriceValidationError.InvalidPrice to ((event.price.toDoubleOrNull() ?: 0.0) <= 0.0)))
            }
            Event.Sell -> sell()
        }
    }

    private fun sell() {
        val state = currentState
        val order = state.order ?: return
        val price = state.price.toDoubleOrNull()
        // Sell checks the price again because it can arrive before any ChangePrice event, for
        // example with the form's starting price.
        handleErrors(mapOf(PriceValidationError.InvalidPrice to (price == null || price <= 0.0)))
        // The error check reads currentState because handleErrors has just replaced
        // validationErrors; the other fields come from the snapshot taken before it.
        if (price == null || currentState.validationErrors.isNotEmpty() || state.selectedTicketIds.isEmpty() || state.selling) return
        setState { copy(selling = true) }
        viewModelScope.launch {
            // The selected ids are copied into a list before the call, so toggles made while the
            // request runs do not change what is listed.
            resaleManager.sellTickets(order, state.selectedTicketIds.toList(), price).execute()
                .onSuccess { listing ->
                    setState { copy(selling = false, selectedTicketIds = emptySet()) }
                    // The effect carries the order and the listing returned by the manager, not
                    // the price typed into the form.
                    setEffect { Effect.Listed(order, listing) }
                }
                .onFailure { setState { copy(selling = false, error = it.message ?: "The tickets could not be listed") } }
        }
    }

    internal fun handleErrors(errors: Map<PriceValidationError, Boolean>) {
        // Keeps only the codes whose flag is true and replaces the whole set. A call that names
        // only InvalidPrice therefore drops any other price code already held.
        setState { copy(validationErrors = errors.filterValues { it }.keys) }
    }

    internal fun handleCardErrors(errors: Map<AddCreditCardContract.CardValidationError, Boolean>) {
        // Same rule for card errors, kept in a separate set so price and card checks never
        // overwrite each other.
        setState { copy(cardValidationErrors = errors.filterValues { it }.keys) }
    }
}
