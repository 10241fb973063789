/*
 * Exercises OrdersManager and RefundManager. load fetches the signed-in user's order history,
 * which getOrderById and getOrderHistory then read, and requestDonation donates an order's open
 * tickets. Failures come back as AXSApiError with the HTTP status code.
 */
package com.belrelia.sdk.tickets

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.models.AXSCharity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private val sdk = AxsServices()
    private val orders = sdk.get<OrdersManager>()
    private val refunds = sdk.get<RefundManager>()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theSignedInUsersOrdersLoadWithTheirEventsAndTickets() = runBlocking {
        sdk.signIn()
        // load returns the history and also keeps it, so getOrderById can answer afterwards
        // without a new request.
        val history = orders.load().getOrThrow()

        assertEquals(listOf("A-5001", "A-5002"), history.orders.map { it.uniqueOrderId })
        val order = orders.getOrderById("A-5001")!!
        assertEquals("The Lanterns at Harbour Field", order.event.title)
        // Both tickets of the order are still open.
        assertEquals(listOf("Available", "Available"), order.tickets.map { it.status })
    }

    @Test
    fun withoutSignInNoOrdersLoad() = runBlocking {
        val error = orders.load().exceptionOrNull() as AXSApiError

        // Without sign-in the answer is 401, and the history state stays null.
        assertEquals(401, error.responseCode)
        assertNull(orders.getOrderHistory().value)
    }

    @Test
    fun aDonationDonatesTheOrdersOpenTicketsOnceAndOnlyForItsOwner() = runBlocking {
        sdk.signIn()
        val order = orders.load().getOrThrow().orders.first()

        val donated = refunds.requestDonation(order, AXSCharity("Thank you")).execute().getOrThrow()
        // The returned order shows every ticket as donated.
        assertEquals(listOf("Donated", "Donated"), donated.tickets.map { it.status })
        // Donating the same order again returns 409, because its tickets are no longer open.
        assertEquals(409, (refunds.requestDonation(order, AXSCharity("Again")).execute().exceptionOrNull() as AXSApiError).responseCode)

        // An order id that is not among this user's orders returns 404.
        val othersOrder = AXSOrder("A-5003", AXSEvent("e2", "Night Owls Live"))
        assertEquals(404, (refunds.requestDonation(othersOrder, AXSCharity("Thank you")).execute().exceptionOrNull() as AXSApiError).responseCode)
    }
}
