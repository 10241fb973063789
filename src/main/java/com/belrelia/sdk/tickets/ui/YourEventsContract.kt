/*
 * Declares the your-events screen's contract: a State made of flows that the screen collects one
 * by one, the Events it sends to the view model, the one-time Effects it gets back, a Message for
 * the host, and the models for banners and order rows. Of the state's flows, only
 * offlineBarcodeRequested is written by the screen itself.
 */
package com.belrelia.sdk.tickets.ui

import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.regions.api.CountryData
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.managers.BrandingManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.models.AXSTransferClaim
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/** The user's events: today's, upcoming, transferred and past orders, banners and the mobile ID barcode. */
object YourEventsContract {
    /** The screen's parts as flows, so each follows its source (orders, profile, banners, timer). */
    class State(
        val supportedLocales: Flow<Map<String, CountryData>>,
        val regionData: AXSRegionData,
        val user: StateFlow<AXSUserProfile?>,
        val loadingState: StateFlow<OrdersManager.LoadingState>,
        val offlineBarcodeRequested: MutableStateFlow<Boolean>,
        /** How long ago the orders were loaded. */
        val orderHistoryUpdateDate: Flow<Duration?>,
        val refreshAvailable: Flow<Boolean>,
        val upcomingOrders: Flow<List<OrderCategory.Available>>,
        val todayOrders: Flow<List<OrderCategory.Available>>,
        val transferredOrders: Flow<List<OrderCategory.Transferred>>,
        val pastOrders: Flow<List<OrderCategory.Past>>,
        val banner: Flow<Banner?>,
        val branding: Flow<BrandingManager.Branding?>,
        val barcodes: Flow<List<MobileIdUserManager.MobileIdUser>>,
        val fullUserName: String,
        val hideTicketsUnavailableText: Boolean,
        /** Whether a reload starts again while one runs. */
        val forceReloading: Boolean = false,
    ) : UIState

    /**
     * What the screen sends through model.setEvent.
     */
    sealed class Event : UIEvent {
        object FindMoreEvents : Event()
        /** [forceReloading]: a reload the user asked for (reloaded quietly); [reloadAll] drops the orders kept first. */
        data class Refresh(val forceReloading: Boolean, val reloadAll: Boolean) : Event()
        object SignOut : Event()
        object DismissBanner : Event()
        object ReloadUserBarcode : Event()
        /**
         * Sent when the user accepts the agreement prompt opened by ShowCovidAlert.
         */
        data class SaveCovidAgreement(val user: AXSFlashUser) : Event()
        /** The barcode of [flashUser] was chosen in the offline barcode. */
        data class ChangeActiveOfflineBarcode(val flashUser: MobileIdUserManager.MobileIdUser) : Event()
    }

    /**
     * Collected by the screen for as long as it is shown. ShowTransfers needs no action there,
     * DismissOfflineBarcode hides the member list, and ShowCovidAlert opens the agreement prompt.
     */
    sealed class Effect : UIEffect {
        object ShowTransfers : Effect()
        object DismissOfflineBarcode : Effect()
        data class ShowCovidAlert(val user: AXSFlashUser) : Effect()
    }

    sealed class Message : UIMessage {
        /** The host is asked to show events to buy. */
        object FindMoreEvents : Message()
    }

    /**
     * The state's banner flow holds one banner or null, so at most one is shown at a time.
     */
    sealed class Banner {
        /**
         * availableTickets is shown as the count of tickets claimed.
         */
        data class TransferClaimFinished(val claim: AXSTransferClaim, val availableTickets: Int) : Banner()
        /**
         * The screen names the sender from the name parts present and counts the claim's ticket
         * IDs.
         */
        data class TransferClaimPending(val claim: AXSTransferClaim) : Banner()
        /**
         * The screen shows a fixed failure message for it.
         */
        data class OrderHistoryFailed(val hasOrdersToday: Boolean) : Banner()
    }

    /** What one order row shows. */
    sealed class OrderStatus {
        /**
         * The screen shows the refund's label as the row's status line.
         */
        data class ActiveRefund(val refund: RefundManager.RefundWithLabel, val availableForView: Boolean) : OrderStatus()
        /**
         * Shown as a fixed upgrade line.
         */
        object UpgradeAvailable : OrderStatus()
        /**
         * The row shows ticketingStatus as given, and an empty line for null.
         */
        data class EventStatusChanged(val ticketingStatus: String?) : OrderStatus()
    }

    /** An order in one of the lists, with the count of its tickets. */
    sealed class OrderCategory {
        /**
         * Every row shows the order's event title and this ticket count.
         */
        abstract val order: AXSOrder
        abstract val tickets: Int

        /**
         * Used for today's and upcoming rows. The screen adds a non-empty registration message and
         * then the status, one per line.
         */
        data class Available(
            override val order: AXSOrder,
            override val tickets: Int,
            val orderStatus: OrderStatus? = null,
            val appleRegistrationMessage: String? = null,
        ) : OrderCategory()

        /**
         * Past rows show only the title and the count.
         */
        data class Past(override val order: AXSOrder, override val tickets: Int) : OrderCategory()

        /**
         * isPending picks "(pending)" or "(sent)". Tapping the row opens the transfer's details,
         * built from the order and the transfer.
         */
        data class Transferred(
            val transfer: AXSTicketTransfer,
            val isPending: Boolean,
            override val order: AXSOrder,
            override val tickets: Int,
        ) : OrderCategory()
    }
}
