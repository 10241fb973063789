/*
 * Builds the tickets navigation graph, rooted at "orders". Seven child graphs are created through
 * nestedGraph and exposed in nestedGraphs. Two screens, the events list and the mobile ID barcode,
 * are exposed in targets, with the events list as the start destination. Each screen builds its
 * route through this graph's route helper and, when shown, gets its view model from Koin and
 * ignores the bundle.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.YourEventsScreen
import com.belrelia.sdk.tickets.ui.YourEventsViewModel
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeScreen
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import org.koin.androidx.compose.koinViewModel

internal class TicketsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "orders"

    /**
     * Each lambda passes its argument to the child graph's constructor as parentRoute. The
     * properties keep these instances, and nestedGraphs lists the same objects.
     */
    val order = nestedGraph { OrderNavigation(it) }
    val sell = nestedGraph { SellNavigation(it) }
    val listingDetails = nestedGraph { ListingDetailsNavigation(it) }
    val transfer = nestedGraph { TransferNavigation(it) }
    val transferDetails = nestedGraph { TransferDetailsNavigation(it) }
    val upcomingEvent = nestedGraph { UpcomingEventNavigation(it) }
    val wallet = nestedGraph { WalletNavigation(it) }

    /**
     * This list must come after the seven properties. Kotlin runs property initializers in
     * declaration order, so placed earlier it would collect nulls.
     */
    override val nestedGraphs = listOf(
        order,
        sell,
        listingDetails,
        transfer,
        transferDetails,
        upcomingEvent,
        wallet,
    )

    val yourEvents: AxsNavigationScreen = object : AxsNavigationScreen() {
        // The label makes the call use the enclosing graph's route helper, so the path is built
        // from this graph.
        override val route = this@TicketsNavigation.route("tickets")

        @Composable
        override fun Show(bundle: Bundle?) {
            // No parameters are passed to Koin here, so the view model depends on nothing in the
            // bundle.
            YourEventsScreen.Show(koinViewModel<YourEventsViewModel>())
        }
    }

    val mobileId: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = this@TicketsNavigation.route("mobileId")

        @Composable
        override fun Show(bundle: Bundle?) {
            MobileIdBarcodeScreen.Show(koinViewModel<MobileIdBarcodeViewModel>())
        }
    }

    override val targets = listOf(yourEvents, mobileId)

    /**
     * Points at the same object held in targets, so the start screen is one of the declared
     * screens.
     */
    override val startDestination: AxsNavigationScreen = yourEvents
}
