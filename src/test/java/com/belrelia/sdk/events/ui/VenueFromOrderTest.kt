/*
 * Starts from the signed-in fan's opened ticket order and follows its links: from the event to its
 * venue, on to the venue's events, an event's artists and an artist page, and out to other apps
 * through started intents. openOrder builds the tickets screens and opens the order, and started
 * reads what the last click launched from Robolectric's application shadow. Each test finishes its
 * own screens, and stop shuts down the services.
 */
package com.belrelia.sdk.events.ui

import android.content.Intent
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VenueFromOrderTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    @Test
    fun anOrdersEventOpensItsVenueWhoseEventsOpenTheirPagesAndTheirArtistsTheirs() {
        val screens = openOrder()
        // The order page's Event link is waited for before it is clicked.
        screens.textsWhen("Event")
        screens.click("Event")
        assertTrue("Harbour Field" in screens.textsWhen("Harbour Field"))

        screens.click("Harbour Field")
        assertTrue(screens.textsWhen("The Lanterns with Night Owls").containsAll(listOf("Harbour Field", "Lisbon, Portugal", "2 events", "The Lanterns with Night Owls")))
        screens.click("The Lanterns with Night Owls")
        // The event page's route has an id path argument and a tags query argument.
        assertEquals("events/event/{id}?tags={tags}", screens.controller.navController.currentDestination?.route)
        assertTrue(screens.textsWhen("Night Owls").containsAll(listOf("The Lanterns", "Night Owls")))
        screens.click("Night Owls")
        // The artist page's route carries only the id.
        assertEquals("events/artist/{id}", screens.controller.navController.currentDestination?.route)
        assertTrue("Night Owls Live" in screens.textsWhen("Night Owls Live"))
        screens.finish()
    }

    @Test
    fun anOrdersPageHandsItsVenuesPlacePhoneAndWebPageAndATicketsSeatToTheirApps() {
        val screens = openOrder()
        screens.textsWhen("Share seat")
        screens.click("Share seat")
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does. The
        // shared text is the event title followed by the ticket id.
        val shared = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("The Lanterns at Harbour Field: ticket A-5001-2", shared.getStringExtra(Intent.EXTRA_TEXT))

        screens.click("Event")
        screens.textsWhen("Website")
        // The geo URI gives the coordinates twice, with the label percent-encoded: "Lisbon,
        // Portugal" becomes Lisbon%2C%20Portugal.
        screens.click("Lisbon, Portugal")
        assertEquals("geo:38.72,-9.14?q=38.72,-9.14(Lisbon%2C%20Portugal)", started().dataString)
        screens.click("+351 21 000 0000")
        // The phone number opens the dialer through ACTION_DIAL and does not place a call.
        assertEquals(Intent.ACTION_DIAL to "tel:+351 21 000 0000", started().let { it.action to it.dataString })
        screens.click("Website")
        assertEquals("https://example.com/venues/harbour-field", started().dataString)
        screens.finish()
    }

    /** The signed-in fan's tickets, with the order of The Lanterns at Harbour Field opened. */
    private fun openOrder(): ComposeScreens {
        // Signing in comes before the screens are built, so the tickets list shows this fan's
        // orders.
        sdk.signIn()
        val tickets = AXSTickets()
        val screens = ComposeScreens(sdk.koin, tickets.getTarget())
        screens.controller.navigate(tickets)
        screens.textsWhen("The Lanterns at Harbour Field: 2 tickets")
        screens.click("The Lanterns at Harbour Field: 2 tickets")
        return screens
    }

    /**
     * Robolectric's nextStartedActivity returns and removes the oldest started intent, so each
     * call reads the intent from the click just before it.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
