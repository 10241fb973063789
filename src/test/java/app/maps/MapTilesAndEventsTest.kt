/*
 * Checks the tile URL built for a map source and the analytics attributes of a custom-pin event.
 */
package app.maps

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapTilesAndEventsTest {
    @Test
    fun tileUrlCountsRowsFromTheBottom() {
        val source = MapSourceConfig(RuntimeEnvironment.getApplication(), "https://tiles.example/map")
        // TileUrlFunction is run directly as the suspend block; the expected URL shows its
        // arguments as column 3, row 5 and zoom 4.
        @Suppress("UNCHECKED_CAST")
        val url = runBlocking(block = TileUrlFunction(source, 3, 5, 4, null) as suspend CoroutineScope.() -> String)
        // zoom 4 has 16 rows, so row 5 from the top is row 10 from the bottom
        assertEquals("https://tiles.example/map/4/3/10.png", url)
    }

    @Test
    fun customPinSendsActionShortNameAndLocation() {
        // A 100-character name is cut to 80 characters.
        val attributes = MapsCustomPinEvent("Pin_Added", "x".repeat(100), 1.5, -2.25).attributes
        assertEquals("Pin_Added", attributes["Action"])
        assertEquals(80, (attributes["custom_pin_name"] as String).length)
        // Latitude and longitude are joined by a bare comma, each in its default Double text.
        assertEquals("1.5,-2.25", attributes["custom_pin_location"])
        // The event name is Maps whatever the action is.
        assertEquals("Maps", MapsCustomPinEvent("Pin_Added", "a", 0.0, 0.0).name)
    }
}
