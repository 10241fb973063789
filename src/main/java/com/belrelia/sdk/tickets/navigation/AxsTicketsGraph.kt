package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * The ticket screens' graphs under the "orders" root, nested as TicketsNavigation nests them; the
 * upcoming orders open first. (TicketsNavigation's own start, the your-events screen, is not in.)
 */
internal class AxsTicketsGraph {
    val upcomingEvent = UpcomingEventNavigation(ROOT)
    val order = OrderNavigation(ROOT)
    val sell = SellNavigation(ROOT)
    val listingDetails = ListingDetailsNavigation(ROOT)
    val transfer = TransferNavigation(ROOT)
    val transferDetails = TransferDetailsNavigation(ROOT)
    val wallet = WalletNavigation(ROOT)

    val graph: AxsNavigationGraph =
        listOf(order, sell, listingDetails, transfer, transferDetails, wallet).fold<AxsNavigationGraph, AxsNavigationGraph>(upcomingEvent) { graph, nested -> graph + nested }

    private companion object {
        const val ROOT = "orders"
    }
}
