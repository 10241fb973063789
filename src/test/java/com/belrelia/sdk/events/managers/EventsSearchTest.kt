/*
 * Checks SearchManager's artist and venue event queries against the data the services container's
 * server holds.
 */
package com.belrelia.sdk.events.managers

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsSearchTest {
    private val sdk = AxsServices()
    private val search = sdk.get<SearchManager>()

    @After
    fun stop() = sdk.stop()

    @Test
    fun anArtistsEventsComeInPagesByDate() = runBlocking {
        // Sorted by date, the artist's three events come as e4, e1, e3, and total is 3.
        val all = search.getEventsForArtist("a1", listOf(AXSSortOrder.Date), null, 0, 10).getOrThrow()
        assertEquals(listOf("e4", "e1", "e3"), all.results.map { it.id })
        assertEquals(3, all.total)

        // With 1 and 1 instead of 0 and 10, the page holds only the second event, e1, while total
        // still counts all three matches.
        val second = search.getEventsForArtist("a1", listOf(AXSSortOrder.Date), null, 1, 1).getOrThrow()
        assertEquals(listOf("e1") to 3, second.results.map { it.id } to second.total)
    }

    @Test
    fun aVenuesEventsAndAnUnknownVenue() = runBlocking {
        assertEquals(listOf("e2", "e4"), search.getEventsForVenue(0, 10, "v2").getOrThrow().results.map { it.id })
        // An unknown venue is not an error: the call succeeds with a total of 0.
        assertEquals(0, search.getEventsForVenue(0, 10, "v9").getOrThrow().total)
    }
}
