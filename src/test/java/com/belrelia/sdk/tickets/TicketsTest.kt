package com.belrelia.sdk.tickets

import android.os.Looper
import java.time.Duration
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.ResaleManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.navigation.ListingDetailsArgs
import com.belrelia.sdk.tickets.navigation.TransferDetailsArgs
import com.belrelia.sdk.tickets.ui.order.sell.PriceValidationError
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsContract
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract
import com.belrelia.sdk.tickets.ui.order.transfer.details.flash.TransferFlashDetailsViewModel
import com.belrelia.sdk.ui.ComposeScreens
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketsTest {
    private val sdk = AxsServices()
    private val orders = sdk.get<OrdersManager>()

    @After
    fun stop() = sdk.stop()

    /** Runs the main thread's work until [read] gives a value (the services answer on other threads). */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(1000) {
            // Frames come with the main looper's clock, so it moves on a little each time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("Nothing came")
    }

    private fun statuses(orderId: String) = orders.getOrderById(orderId)!!.tickets.map { it.status }

    private fun signedInWithOrders() {
        sdk.signIn()
        runBlocking { orders.load().getOrThrow() }
    }

    @Test
    fun theMobileIdOpensFromYourEventsWithTheMembersBarcode() {
        sdk.signIn()
        // The SDK's sign-in ends in finishAuth, which keeps the profile with its Flash members.
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val navigation = sdk.get<TicketsNavigation>()
        val screens = ComposeScreens(sdk.koin, navigation)
        screens.controller.navigate(navigation)

        screens.textsWhen("Mobile ID")
        screens.click("Mobile ID")
        val barcode = screens.textsWhen("7001: accept the covid agreement first").firstOrNull { it.startsWith("7001: ") }
        assertEquals("7001: accept the covid agreement first", barcode)
        screens.finish()
    }

    @Test
    fun aTransferSendsTheTicketsAndARecallBringsThemBack() {
        signedInWithOrders()
        val transfer = sdk.koin.get<TransferTicketsViewModel> { parametersOf("A-5001") }
        transfer.setEvent(TransferTicketsContract.Event.ToggleTicket("A-5001-1"))
        transfer.setEvent(TransferTicketsContract.Event.ChangeRecipient(AXSTransferRecipient("Dora", "Friend", "dora@example.com")))
        await { transfer.currentState.canSend.takeIf { it } }
        transfer.setEvent(TransferTicketsContract.Event.Send)
        await { statuses("A-5001").takeIf { it == listOf("TransferPending", "Available") } }

        val sent = sdk.get<TransfersManager>().getTransfers("A-5001").single()
        val details = sdk.koin.get<TransferFlashDetailsViewModel> { parametersOf(sent.transferActionId!!, "A-5001") }
        assertEquals("dora@example.com", details.currentState.recipient.email)
        assertEquals(TransferDetailsContract.PendingState.PendingTransfer, details.currentState.pendingState)
        details.setEvent(TransferDetailsContract.Event.Recall)
        await { statuses("A-5001").takeIf { it == listOf("Available", "Available") } }
        assertEquals(TransferDetailsContract.RecallState.NotAvailable, details.currentState.recallState.value)
    }

    @Test
    fun aSaleListsTheTicketsAndRetractingGivesThemBack() {
        signedInWithOrders()
        val sell = sdk.koin.get<SellTicketsViewModel> { parametersOf("A-5002") }
        sell.setEvent(SellTicketsContract.Event.ToggleTicket("A-5002-1"))
        sell.setEvent(SellTicketsContract.Event.ChangePrice("35.5"))
        sell.setEvent(SellTicketsContract.Event.Sell)
        await { statuses("A-5002").takeIf { it == listOf("Listed") } }

        val listing = sdk.get<ResaleManager>().getListings("A-5002").single()
        assertEquals(35.5, listing.price, 0.0)
        val details = sdk.koin.get<ListingDetailsViewModel> { parametersOf("A-5002", listing.id) }
        await { details.currentState as? ListingDetailsContract.State.Loaded }
        details.setEvent(ListingDetailsContract.Event.DeleteListing)
        await { statuses("A-5002").takeIf { it == listOf("Available") } }
    }

    @Test
    fun aTicketIsSentOrSoldOnlyOnceAndOnlyFromTheUsersOwnOrder() = runBlocking {
        signedInWithOrders()
        val order = orders.getOrderById("A-5001")!!
        val transfers = sdk.get<TransfersManager>()
        val resale = sdk.get<ResaleManager>()
        val dora = AXSTransferRecipient("Dora", "Friend", "dora@example.com")

        assertTrue(resale.sellTickets(order, listOf("A-5001-1"), 0.0).execute().isFailure)
        assertTrue(transfers.transferTickets(order, listOf("A-5001-1"), AXSTransferRecipient("", "")).execute().isFailure)
        assertTrue(resale.sellTickets(order, listOf("A-5001-1"), 20.0).execute().isSuccess)
        assertTrue(transfers.transferTickets(order, listOf("A-5001-1"), dora).execute().isFailure)
        assertTrue(resale.sellTickets(order, listOf("A-5001-1", "A-5001-2"), 20.0).execute().isFailure)
        assertEquals(listOf("Listed", "Available"), statuses("A-5001"))

        val othersOrder = order.copy(uniqueOrderId = "A-5003")
        assertTrue(transfers.transferTickets(othersOrder, listOf("A-5003-1"), dora).execute().isFailure)
        assertTrue(transfers.recallTransfer(order, AXSTicketTransfer(transferActionId = "unknown")).execute().isFailure)
    }

    @Test
    fun theSellFlowTakesOnlyAvailableTicketsAndAPriceAboveZero() {
        signedInWithOrders()
        runBlocking { sdk.get<ResaleManager>().sellTickets(orders.getOrderById("A-5001")!!, listOf("A-5001-1"), 10.0).execute().getOrThrow() }
        val sell = sdk.koin.get<SellTicketsViewModel> { parametersOf("A-5001") }
        sell.setEvent(SellTicketsContract.Event.ToggleTicket("A-5001-1"))
        sell.setEvent(SellTicketsContract.Event.ToggleTicket("A-5001-2"))
        sell.setEvent(SellTicketsContract.Event.ChangePrice("0"))
        await { sell.currentState.price.takeIf { it == "0" } }
        assertEquals(setOf("A-5001-2"), sell.currentState.selectedTicketIds)
        assertEquals(setOf(PriceValidationError.InvalidPrice), sell.currentState.validationErrors)

        sell.setEvent(SellTicketsContract.Event.Sell)
        sell.setEvent(SellTicketsContract.Event.ChangePrice("abc"))
        await { sell.currentState.price.takeIf { it == "abc" } }
        assertEquals(setOf(PriceValidationError.InvalidPrice), sell.currentState.validationErrors)
        assertEquals(1, sdk.get<ResaleManager>().getListings("A-5001").size)
        assertFalse(sell.currentState.selling)
    }

    @Test
    fun theTicketScreensAreReachedWithTheirArguments() {
        val tickets = TicketsNavigation()
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = tickets.route, route = "host") { tickets.register(this) }
        val controller = AxsNavHostController(navController)
        val order = AXSOrder("A-5001", com.belrelia.sdk.shared.models.AXSEvent("e1", "The Lanterns"))
        assertEquals(tickets.yourEvents.route, navController.currentDestination?.route)

        controller.navigate(tickets.order.upcomingOrderDetails, order)
        assertEquals("A-5001", navController.currentBackStackEntry?.arguments?.getString("orderId"))
        controller.navigate(tickets.transferDetails.eTicketTransferDetails, TransferDetailsArgs(order, AXSTicketTransfer(email = "dora@example.com")))
        assertEquals("dora@example.com", navController.currentBackStackEntry?.arguments?.getString("email"))
        controller.navigate(tickets.listingDetails.listingDetails, ListingDetailsArgs(order, AXSOfferListing(id = "L1")))
        val args = navController.currentBackStackEntry?.arguments
        assertEquals("A-5001" to "L1", args?.getString("orderId") to args?.getString("listingId"))
    }
}
