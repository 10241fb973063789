/*
 * Exercises the LocationRepository from the services' koin graph. It covers a text search that
 * returns named locations sorted by distance from a reference point and capped by a limit, and
 * lookups by id and by the caller's address. Results are read through toResult or execute.
 */
package com.belrelia.sdk.location

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.location.api.LocationRepository
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val sdk = AxsServices()
    private val locations = sdk.get<LocationRepository>()

    @After
    fun stop() = sdk.stop()

    @Test
    fun aSearchFindsNamedLocationsNearestFirst() = runBlocking {
        val nearLondon = AXSLocation(51.0, 0.0)
        val london = AXSLocation(51.51, -0.13, "London, United Kingdom")
        val lisbon = AXSLocation(38.72, -9.14, "Lisbon, Portugal")

        // "ON" matches both London and Lisbon. From 51.0, 0.0 London is nearer, so it comes first.
        assertEquals(listOf(london, lisbon), locations.getLocations("ON", nearLondon, 10).toResult().getOrThrow())
        // The search ignores case, and a limit of 1 keeps only the nearest match.
        assertEquals(listOf(london), locations.getLocations("on", nearLondon, 1).toResult().getOrThrow())
        // No match with no reference point gives an empty list, not a failure.
        assertEquals(emptyList<AXSLocation>(), locations.getLocations("Tokyo", null, 10).toResult().getOrThrow())
    }

    @Test
    fun lookupsByIdAndByTheCallersAddress() = runBlocking {
        assertEquals(AXSLocation(41.15, -8.61, "Porto, Portugal"), locations.getLocationById(2).execute().data)
        assertEquals(AXSLocation(38.72, -9.14, "Lisbon, Portugal"), locations.getLocationByIP().execute().data)
        // An unknown id comes back as an AXSApiError carrying a 404.
        assertEquals(404, (locations.getLocationById(99).execute().error as AXSApiError).responseCode)
    }
}
