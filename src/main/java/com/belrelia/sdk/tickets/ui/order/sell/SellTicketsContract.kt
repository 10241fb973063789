/*
 * Declares what the sell page and its view model exchange. This covers the state of ticket picks,
 * price text and failing checks, and the events that change it. It also covers the Listed effect,
 * which SellTicketsScreen answers by opening the new listing's details.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object SellTicketsContract {
    /**
     * The order, the tickets picked to sell and the price per ticket being entered; the price and
     * card checks that currently fail.
     */
    data class State(
        val order: AXSOrder? = null,
        val selectedTicketIds: Set<String> = emptySet(),
        val price: String = "",
        val selling: Boolean = false,
        val error: String? = null,
        val validationErrors: Set<PriceValidationError> = emptySet(),
        val cardValidationErrors: Set<AddCreditCardContract.CardValidationError> = emptySet(),
    ) : UIState

    sealed class Event : UIEvent {
        data class ToggleTicket(val ticketId: String) : Event()
        /**
         * The price travels as the raw text typed, not as a number.
         */
        data class ChangePrice(val price: String) : Event()
        object Sell : Event()
    }

    sealed class Effect : UIEffect {
        /**
         * Carries the order and the new listing together, as ListingDetailsArgs needs both.
         */
        data class Listed(val order: AXSOrder, val listing: AXSOfferListing) : Effect()
    }
}
