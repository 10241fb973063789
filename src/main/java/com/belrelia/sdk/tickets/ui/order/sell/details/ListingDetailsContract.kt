/*
 * Defines the state, one-off effects, user events and messages for viewing and editing an offer
 * listing, as UIState, UIEffect, UIEvent and UIMessage subtypes. Loading carries no data, while
 * Loaded holds the order, its tickets and the listing, along with several MutableStateFlow fields
 * whose loadable values can change without copying the state.
 */
package com.belrelia.sdk.tickets.ui.order.sell.details

import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.ui.order.sell.PriceValidationError
import com.belrelia.sdk.tickets.ui.order.sell.TicketPrice
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow

object ListingDetailsContract {

    sealed class State : UIState {
        object Loading : State()
        /**
         * initialListing defaults to the listing passed in, so a freshly built Loaded starts with
         * both equal and hasUnsavedChanges false. The delete and update flows start as
         * Loaded(Unit), and availableCards starts as a loadable empty list.
         */
        data class Loaded(
            val isSold: Boolean = false,
            val order: AXSOrder,
            val tickets: List<AXSTicket>,
            val listing: AXSOfferListing,
            val initialListing: AXSOfferListing = listing,
            val endOfResale: AXSTime = AXSTime(),
            val availableCards: MutableStateFlow<*> = createLoadableFlow(emptyList<Any>()),
            val availableExpirationOptions: List<AXSOfferListing.Expiration> = emptyList(),
            val fees: MutableStateFlow<*> = createLoadableFlow<Any?>(),
            val hasUnsavedChanges: Boolean = false,
            val isEditing: Boolean = false,
            val creditCardSupported: Boolean = true,
            val ticketPrice: TicketPrice? = null,
            val sellTogether: Boolean = false,
            val validationErrors: Set<PriceValidationError> = setOf(),
            val deleteListingState: MutableStateFlow<*> = MutableStateFlow(AxsLoadable.Loaded(Unit)),
            val updateListingState: MutableStateFlow<*> = MutableStateFlow(AxsLoadable.Loaded(Unit)),
        ): State()
    }

    sealed class Effect: UIEffect {
        /**
         * The throwable is nullable, so an error can be emitted without a cause.
         */
        data class ShowError(val e: Throwable?): Effect()
        object GoBack : Effect()
        object ListingDetailsFetchingError : Effect()
    }

    sealed class Event: UIEvent {
        object Edit : Event()
        object CancelEditing : Event()
        /**
         * Carries a whole AXSOfferListing rather than a single changed field.
         */
        data class ChangeListingData(val listing: AXSOfferListing): Event()
        object UpdateListing : Event()
        object DeleteListing : Event()
    }

    /**
     * Two fixed messages, one for retracting a listing and one for updating it.
     */
    enum class Message: UIMessage {
        ListingRetracted,
        ListingUpdated
    }
}
