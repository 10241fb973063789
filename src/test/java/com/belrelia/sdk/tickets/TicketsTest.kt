/*
 * Drives the ticket flows end to end. It covers the mobile ID barcode, transfer and recall, a
 * resale listing with a price edit and a retraction, a donation picked on a web page, and the
 * managers' rules when called directly. The UI tests build ComposeScreens on TicketsNavigation
 * from the same koin graph, open an order's details through orderDetails, click and type by
 * visible text, and check ticket statuses through the orders OrdersManager keeps. Service answers
 * arrive on other threads, so await runs the main looper until a condition holds. The last test
 * builds a plain NavHostController to check the arguments each route receives.
 */
package com.belrelia.sdk.tickets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import com.belrelia.sdk.tickets.ui.order.donate.DonateScreenKt_JsInterface
import com.belrelia.sdk.tickets.ui.order.sell.PriceValidationError
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsContract
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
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
    /**
     * A new set of services, and an OrdersManager from them, is created for each test instance.
     */
    private val sdk = AxsServices()
    private val orders = sdk.get<OrdersManager>()

    @After
    fun stop() = sdk.stop()

    /** Runs the main thread's work until [read] gives a value (the services answer on other threads). */
    private fun <T : Any> await(read: () -> T?): T {
        // It makes at most 1000 tries. Each try advances the looper by 20 ms and sleeps 10 ms of
        // real time, so the test gives up after at least ten seconds.
        repeat(1000) {
            // Frames come with the main looper's clock, so it moves on a little each time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A non-null value returns from await itself, and null means try again.
            read()?.let { return it }
            Thread.sleep(10)
        }
        // error throws IllegalStateException, which fails the test.
        error("Nothing came")
    }

    /**
     * Reads the order OrdersManager already holds. The !! fails the test if the orders were not
     * loaded or the id is unknown.
     */
    private fun statuses(orderId: String) = orders.getOrderById(orderId)!!.tickets.map { it.status }

    /**
     * Signs in and loads the orders. This must come before statuses or getOrderById is used.
     */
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
        // Opens the tickets graph at its start destination, where the Mobile ID entry is found.
        screens.controller.navigate(navigation)

        screens.textsWhen("Mobile ID")
        screens.click("Mobile ID")
        // The barcode line begins with the member number "7001: ".
        val barcode = screens.textsWhen("7001: accept the covid agreement first").firstOrNull { it.startsWith("7001: ") }
        assertEquals("7001: accept the covid agreement first", barcode)
        screens.finish()
    }

    /** The order's details on the SDK's tickets graph, as your events open them. */
    private fun orderDetails(orderId: String): ComposeScreens {
        signedInWithOrders()
        val tickets = sdk.get<TicketsNavigation>()
        val screens = ComposeScreens(sdk.koin, tickets)
        // The order model comes from the loaded history, so this fails if orderDetails is called
        // with an id the user does not own.
        screens.controller.navigate(tickets.order.orderDetails, orders.getOrderById(orderId)!!)
        // The Refund action shows that the order's details page has loaded.
        screens.textsWhen("Refund")
        return screens
    }

    @Test
    fun aTransferSendsTheTicketsAndARecallBringsThemBack() {
        val screens = orderDetails("A-5001")
        screens.click("Transfer")
        screens.textsWhen("Send tickets")
        // Selects the first ticket only.
        screens.click("A-5001-1: Available")
        screens.type("First name", "Dora")
        screens.type("Last name", "Friend")
        screens.type("Email", "dora@example.com")
        screens.click("Send tickets")
        // The confirmation names the recipient and the count of tickets sent.
        screens.textsWhen("1 tickets sent by email to Dora Friend")
        screens.click("View transfers")
        screens.textsWhen("Sent to Dora Friend: 1 tickets")
        // Only the sent ticket is pending, and the other stays Available.
        assertEquals(listOf("TransferPending", "Available"), statuses("A-5001"))

        screens.click("Sent to Dora Friend: 1 tickets")
        assertTrue("Waiting for the recipient" in screens.textsWhen("Sent to Dora Friend dora@example.com"))
        screens.click("Recall transfer")
        // The recall's result arrives on another thread, so the status is awaited and not read
        // once.
        await { statuses("A-5001").takeIf { it == listOf("Available", "Available") } }
        // The wait ends when the page has Transfer but no longer Recall transfer, which means it
        // is back on the order's details.
        assertTrue("A-5001-1: Available" in screens.textsWhen { "Transfer" in it && "Recall transfer" !in it })
        screens.finish()
    }

    @Test
    fun aSaleListsTheTicketsItsPriceChangesAndRetractingGivesThemBack() {
        val screens = orderDetails("A-5002")
        screens.click("Sell")
        screens.textsWhen("List for sale")
        screens.click("A-5002-1: Available")
        screens.type("Price per ticket", "35.5")
        screens.click("List for sale")
        screens.textsWhen("Price per ticket: 35.5")
        // A-5002 has a single ticket, and it is now Listed.
        assertEquals(listOf("Listed"), statuses("A-5002"))

        screens.click("Edit price")
        screens.type("Price per ticket", "50")
        screens.click("Save")
        // The typed "50" is shown as 50.0, the price as a Double.
        screens.textsWhen("Price per ticket: 50.0")
        // The existing listing's price changed; single fails the test if a second listing was
        // made.
        assertEquals(50.0, sdk.get<ResaleManager>().getListings("A-5002").single().price, 0.0)
        screens.click("Retract listing")
        // Retracting the listing makes the ticket Available again, once the answer arrives.
        await { statuses("A-5002").takeIf { it == listOf("Available") } }
        screens.finish()
    }

    @Test
    fun aCharityPickedOnTheDonationsPageGetsTheOrdersRefund() {
        val screens = orderDetails("A-5001")
        screens.click("Refund")
        // Both of the order's tickets can be refunded at this point.
        screens.textsWhen("2 tickets can be refunded")
        screens.click("Donate the refund")
        screens.textsWhen("Confirm donation")
        // The donations page is a WebView, found by searching the window's view tree.
        val page = shadowOf(webView(screens.activity.window.decorView)!!)
        // The page loads from the services' base url plus refunds/donations.
        assertEquals(sdk.server.url + "refunds/donations", page.lastLoadedUrl)
        // What the page's script does on a device's web view when a charity's button is tapped.
        (page.getJavascriptInterface("Android") as DonateScreenKt_JsInterface)
            .setSelectedCharity("""{"name": "Harbour Food Bank", "msg": "Thank you: your refund goes to Harbour Food Bank"}""")
        screens.click("Confirm donation")
        // Back on the refund, with the order as the service now gives it and the charity's message.
        val refund = screens.textsWhen { "Thank you: your refund goes to Harbour Food Bank" in it }
        // After the donation no tickets are left to refund.
        assertTrue("0 tickets can be refunded" in refund)
        assertEquals(listOf("Donated", "Donated"), statuses("A-5001"))
        screens.finish()
    }

    /**
     * A depth-first search that returns the first WebView found, or null if there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun aTicketIsSentOrSoldOnlyOnceAndOnlyFromTheUsersOwnOrder() = runBlocking {
        signedInWithOrders()
        val order = orders.getOrderById("A-5001")!!
        val transfers = sdk.get<TransfersManager>()
        val resale = sdk.get<ResaleManager>()
        val dora = AXSTransferRecipient("Dora", "Friend", "dora@example.com")

        // A price of 0 is rejected.
        assertTrue(resale.sellTickets(order, listOf("A-5001-1"), 0.0).execute().isFailure)
        // A recipient with blank names is rejected.
        assertTrue(transfers.transferTickets(order, listOf("A-5001-1"), AXSTransferRecipient("", "")).execute().isFailure)
        // A valid sale lists A-5001-1.
        assertTrue(resale.sellTickets(order, listOf("A-5001-1"), 20.0).execute().isSuccess)
        // A ticket that is listed can no longer be transferred.
        assertTrue(transfers.transferTickets(order, listOf("A-5001-1"), dora).execute().isFailure)
        // A request that includes the already-listed ticket fails as a whole, so A-5001-2 stays
        // Available.
        assertTrue(resale.sellTickets(order, listOf("A-5001-1", "A-5001-2"), 20.0).execute().isFailure)
        assertEquals(listOf("Listed", "Available"), statuses("A-5001"))

        // An order id that is not the user's is refused even when the rest of the order matches.
        val othersOrder = order.copy(uniqueOrderId = "A-5003")
        assertTrue(transfers.transferTickets(othersOrder, listOf("A-5003-1"), dora).execute().isFailure)
        // An unknown transfer action id cannot be recalled.
        assertTrue(transfers.recallTransfer(order, AXSTicketTransfer(transferActionId = "unknown")).execute().isFailure)
    }

    @Test
    fun theSellFlowTakesOnlyAvailableTicketsAndAPriceAboveZero() {
        signedInWithOrders()
        // The ticket is listed first, so it is no longer available to the view model.
        runBlocking { sdk.get<ResaleManager>().sellTickets(orders.getOrderById("A-5001")!!, listOf("A-5001-1"), 10.0).execute().getOrThrow() }
        // The view model is resolved from koin with the order id as its parameter.
        val sell = sdk.koin.get<SellTicketsViewModel> { parametersOf("A-5001") }
        sell.setEvent(SellTicketsContract.Event.ToggleTicket("A-5001-1"))
        sell.setEvent(SellTicketsContract.Event.ToggleTicket("A-5001-2"))
        sell.setEvent(SellTicketsContract.Event.ChangePrice("0"))
        await { sell.currentState.price.takeIf { it == "0" } }
        // Toggling the listed ticket is ignored, so only A-5001-2 is selected.
        assertEquals(setOf("A-5001-2"), sell.currentState.selectedTicketIds)
        // A price of "0" is not above zero.
        assertEquals(setOf(PriceValidationError.InvalidPrice), sell.currentState.validationErrors)

        // Sell with an invalid price creates no listing.
        sell.setEvent(SellTicketsContract.Event.Sell)
        // A price that is not a number is also invalid.
        sell.setEvent(SellTicketsContract.Event.ChangePrice("abc"))
        await { sell.currentState.price.takeIf { it == "abc" } }
        assertEquals(setOf(PriceValidationError.InvalidPrice), sell.currentState.validationErrors)
        // Only the listing made before the view model existed is there.
        assertEquals(1, sdk.get<ResaleManager>().getListings("A-5001").size)
        assertFalse(sell.currentState.selling)
    }

    @Test
    fun theTicketScreensAreReachedWithTheirArguments() {
        // A TicketsNavigation built directly, without the services, is enough to register the
        // routes.
        val tickets = TicketsNavigation()
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        // A ComposeNavigator must be added before a graph with composable destinations can be set.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // The graph's route is "host", it starts at the tickets route, and register adds the
        // ticket destinations into it.
        navController.graph = navController.createGraph(startDestination = tickets.route, route = "host") { tickets.register(this) }
        val controller = AxsNavHostController(navController)
        val order = AXSOrder("A-5001", com.belrelia.sdk.shared.models.AXSEvent("e1", "The Lanterns"))
        // The tickets route opens on its yourEvents destination.
        assertEquals(tickets.yourEvents.route, navController.currentDestination?.route)

        controller.navigate(tickets.order.upcomingOrderDetails, order)
        // The order details route receives the order's id as orderId.
        assertEquals("A-5001", navController.currentBackStackEntry?.arguments?.getString("orderId"))
        controller.navigate(tickets.transferDetails.eTicketTransferDetails, TransferDetailsArgs(order, AXSTicketTransfer(email = "dora@example.com")))
        // The transfer details route receives the transfer's email.
        assertEquals("dora@example.com", navController.currentBackStackEntry?.arguments?.getString("email"))
        controller.navigate(tickets.listingDetails.listingDetails, ListingDetailsArgs(order, AXSOfferListing(id = "L1")))
        val args = navController.currentBackStackEntry?.arguments
        // The listing route receives both the order id and the listing id.
        assertEquals("A-5001" to "L1", args?.getString("orderId") to args?.getString("listingId"))
    }
}
