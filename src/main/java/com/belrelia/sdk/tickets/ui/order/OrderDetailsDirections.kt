/*
 * Builds the NavDirection values the order page can follow. Each one wraps a block that calls
 * navigate with a screen from TicketsNavigation and its argument. The block runs with an
 * AxsNavHostController as its receiver, as openVenue(venue, this) shows, so navigate is called
 * only when that block runs. The venue screen comes from AXSSdk.events rather than
 * TicketsNavigation, and the companion functions expose that path to static callers.
 */
package com.belrelia.sdk.tickets.ui.order

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.tickets.navigation.ListingDetailsArgs
import com.belrelia.sdk.tickets.navigation.TransferDetailsArgs
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.NavDirection
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Where an order's details lead: its transfer, sale, listings, transfers, refund, donation and wallet
 * screens, and the event's venue page (the events part's graph, which the tickets plugin includes).
 */
internal class OrderDetailsDirections(private val tickets: TicketsNavigation) : NavDirections() {
    /**
     * Transfer, sell, refund, donate and wallet all pass the whole order as the screen's argument.
     */
    fun transfer(order: AXSOrder): NavDirection = navDirection { navigate(tickets.transfer.transfer, order) }

    fun sell(order: AXSOrder): NavDirection = navDirection { navigate(tickets.sell.sell, order) }

    fun refund(order: AXSOrder): NavDirection = navDirection { navigate(tickets.order.refund, order) }

    fun donate(order: AXSOrder): NavDirection = navDirection { navigate(tickets.order.donate, order) }

    fun wallet(order: AXSOrder): NavDirection = navDirection { navigate(tickets.wallet.walletExplanation, order) }

    /** A flash transfer has its own id; an e-ticket sent by email is found by the email. */
    fun transferDetails(order: AXSOrder, transfer: AXSTicketTransfer): NavDirection = navDirection {
        // For example, a transfer with transferActionId "42" opens the flash details screen, while
        // one whose id is null opens the e-ticket details; both get the order and the transfer
        // together.
        val screen = if (transfer.transferActionId != null) tickets.transferDetails.flashTransferDetails else tickets.transferDetails.eTicketTransferDetails
        navigate(screen, TransferDetailsArgs(order, transfer))
    }

    fun listingDetails(order: AXSOrder, listing: AXSOfferListing): NavDirection =
        navDirection { navigate(tickets.listingDetails.listingDetails, ListingDetailsArgs(order, listing)) }

    fun venue(venue: AXSVenue): NavDirection = navDirection { openVenue(venue, this) }

    companion object {
        // The venue's direction as VenueNavigationAction calls it: taken from the directions, and run on a controller.
        @JvmStatic
        fun navigateToVenue(venue: AXSVenue, directions: OrderDetailsDirections): NavDirection = directions.venue(venue)

        @JvmStatic
        fun openVenue(venue: AXSVenue, controller: AxsNavHostController): Any = controller.navigate(AXSSdk.events.navigation.venueDetails, venue)
    }
}
