/*
 * Declares the state, events and effects that OrderDetailsViewModel and the order page exchange.
 * The order's loading outcome lives in a MutableStateFlow inside the state, so the view model can
 * replace it in place while the UI collects it apart from the rest. Copies made with copy share
 * that same flow instance, and each default State gets its own flow starting at Loading.
 */
package com.belrelia.sdk.tickets.ui.order

import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow

object OrderDetailsContract {
    /** The order, once loaded, with its transfers and resale listings. */
    data class State(
        val upcoming: Boolean = false,
        val orderState: MutableStateFlow<OrderState> = MutableStateFlow(OrderState.Loading),
        val transfers: List<AXSTicketTransfer> = emptyList(),
        val listings: List<AXSOfferListing> = emptyList(),
    ) : UIState

    sealed class OrderState {
        object Loading : OrderState()
        data class Loaded(val order: AXSOrder) : OrderState()
        data class Failed(val e: Throwable) : OrderState()
    }

    sealed class Event : UIEvent {
        object Reload : Event()
        object ReloadForm1099State : Event()
        object CheckCovidAgreement : Event()
    }

    /**
     * No effect cases are declared in this object.
     */
    sealed class Effect : UIEffect

    /** What the event's page shows of an order: a refund that failed, an upgrade offered (no screen of the tree makes them). */
    sealed class EventInfo {
        /**
         * These are plain classes, not data classes or objects, so two separate instances are
         * never equal.
         */
        class RefundError : EventInfo()
        class UpgradeAvailable : EventInfo()
    }
}
