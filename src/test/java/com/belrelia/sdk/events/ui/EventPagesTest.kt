/*
 * Drives the event screens in Compose under Robolectric. Each test sends the controller straight
 * to a venue or artist destination with a model that holds only an id, waits until an expected
 * text is shown, and then checks the visible texts and, after a click, the current navigation
 * route. One AxsServices instance per test supplies both the koin graph and the AXSEvents
 * navigation that ComposeScreens is built on, and stop tears both down.
 */
package com.belrelia.sdk.events.ui

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.events.AXSEvents
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventPagesTest {
    /**
     * These are created again for each test instance, and the screens must use the navigation from
     * these same services.
     */
    private val sdk = AxsServices()
    private val navigation = sdk.get<AXSEvents>().navigation
    private val screens = ComposeScreens(sdk.koin, navigation)

    @After
    fun stop() {
        // The screens are finished while the koin graph they were built on is still running, and
        // only then are the services stopped.
        screens.finish()
        sdk.stop()
    }

    @Test
    fun aVenuePageShowsTheVenueAndItsEventsWhichOpenTheirPages() {
        screens.controller.navigate(navigation.venueDetails, AXSVenue("v1"))
        // The wait uses the venue's later event title, so the texts are read only once its events
        // list is on screen.
        val texts = screens.textsWhen("The Lanterns with Night Owls")
        assertTrue(texts.containsAll(listOf("Harbour Field", "Lisbon, Portugal", "+351 21 000 0000", "2 events")))
        // The filter keeps only the two event titles, in the order they are shown.
        assertEquals(listOf("The Lanterns at Harbour Field", "The Lanterns with Night Owls"), texts.filter { it.startsWith("The Lanterns") })

        screens.click("The Lanterns with Night Owls")
        // This is the event page's route pattern, with the id as a path argument and tags as a
        // query argument, so the click opened an event page.
        assertEquals("events/event/{id}?tags={tags}", screens.controller.navController.currentDestination?.route)
        // The event page: its title, then its artists.
        assertEquals(listOf("The Lanterns with Night Owls", "The Lanterns"), screens.textsWhen("The Lanterns with Night Owls").filter { it.startsWith("The Lanterns") })
    }

    @Test
    fun anArtistPageShowsTheArtistAndItsEventsByDate() {
        screens.controller.navigate(navigation.artistDetails, AXSArtist("a2"))
        val texts = screens.textsWhen("The Lanterns with Night Owls")
        assertTrue(texts.containsAll(listOf("Night Owls", "2 events")))
        // Leaving out the artist's own name keeps only event titles, which must come in date
        // order: "Night Owls Live" first.
        assertEquals(listOf("Night Owls Live", "The Lanterns with Night Owls"), texts.filter { "Owls" in it && it != "Night Owls" })
    }

    @Test
    fun theSortControlListsTheArtistsEventsInTheOtherOrder() {
        screens.controller.navigate(navigation.artistDetails, AXSArtist("a1"))
        // The trailing space in the prefix leaves out the artist heading "The Lanterns" and keeps
        // only its event titles.
        val events = { texts: List<String> -> texts.filter { it.startsWith("The Lanterns ") } }
        val byDate = listOf("The Lanterns Acoustic", "The Lanterns at Harbour Field", "The Lanterns with Night Owls")
        // The predicate waits until all three events have loaded.
        assertEquals(byDate, events(screens.textsWhen { events(it).size == 3 }))

        screens.click("Relevance")
        // The service's own ranking: its order, not by date.
        val byRelevance = listOf("The Lanterns at Harbour Field", "The Lanterns with Night Owls", "The Lanterns Acoustic")
        // The wait is on the new order itself, because the list only shows it once the re-sorted
        // events arrive.
        assertEquals(byRelevance, events(screens.textsWhen { events(it) == byRelevance }))
    }

    @Test
    fun anUnknownVenueOffersARetry() {
        // An id that the services don't know should lead to the error state with a retry button.
        screens.controller.navigate(navigation.venueDetails, AXSVenue("v9"))
        assertTrue(screens.textsWhen("Retry").containsAll(listOf("Could not load", "Retry")))
    }
}
