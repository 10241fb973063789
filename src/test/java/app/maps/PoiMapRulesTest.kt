/*
 * Checks the rules behind the interactive map. PoiMapViewModel.pinsFor picks pins by the chosen
 * category and the search text, boundsOf frames the pins picked, and initialZoom reads the zoom
 * from an Item's properties and clamps it. Two fixed categories feed every case: Stages with two
 * places and Food stalls with one.
 */
package app.maps

import com.synotec.presents.data.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiMapRulesTest {
    private fun place(id: Int, name: String, categoryId: Int, lat: Double, lng: Double, tags: List<String> = emptyList()) =
        MapLocationItem(id, name, lat, lng, tags, emptyList(), categoryId, "", "", "", false)

    private fun category(id: Int, title: String, vararg places: MapLocationItem) =
        LocationCategoryItem(id, title, null, null, places.toList(), MapLocationItemIcon("", 80), MapLocationItemIcon("", 120))

    private val categories = listOf(
        category(30, "Stages", place(1, "Main Stage", 30, 52.3771, 4.898), place(2, "Dock Tent", 30, 52.3779, 4.8995, listOf("covered"))),
        category(31, "Food stalls", place(3, "Noodle Bar", 31, 52.3766, 4.9003)),
    )

    /**
     * Returns the pin names in pinsFor's order, which follows category order and then place order.
     */
    private fun names(selected: Int?, query: String) = PoiMapViewModel.pinsFor(categories, selected, query).map { it.name }

    @Test
    fun aChosenCategoryShowsItsPinsAloneAndNoChoiceShowsAll() {
        assertEquals(listOf("Main Stage", "Dock Tent", "Noodle Bar"), names(null, ""))
        assertEquals(listOf("Noodle Bar"), names(31, ""))
        // A query of one space is treated as no search.
        assertEquals(listOf("Main Stage", "Dock Tent"), names(30, " "))
    }

    @Test
    fun aSearchFindsLocationsByNameOrTagAndCategoriesByTheirTitlesStart() {
        assertEquals(listOf("Noodle Bar"), names(null, "noodle"))
        // Tags match too, by substring and ignoring case, so COVER finds covered.
        assertEquals(listOf("Dock Tent"), names(null, "COVER"))
        // Stages starts with sta, so both its places come back; Food stalls only contains sta, so
        // Noodle Bar does not.
        assertEquals(listOf("Main Stage", "Dock Tent"), names(null, "sta"))
        // The search runs only inside the chosen category, and Noodle Bar matches neither by name
        // nor by tag.
        assertEquals(emptyList<String>(), names(31, "stage"))
        assertEquals(emptyList<String>(), names(null, "ferris wheel"))
    }

    @Test
    fun theCameraFramesThePinsShownAndTheZoomKeepsWithinItsLimits() {
        val bounds = PoiMapViewModel.boundsOf(PoiMapViewModel.pinsFor(categories, 30, ""))!!
        // The southwest corner takes the smallest latitude, Main Stage's; the northeast corner
        // takes the largest longitude, Dock Tent's.
        assertEquals(52.3771, bounds.southwest.latitude, 1e-9)
        assertEquals(4.8995, bounds.northeast.longitude, 1e-9)
        assertNull(PoiMapViewModel.boundsOf(emptyList()))

        fun zoom(vararg properties: Pair<String, String>) =
            PoiMapViewModel.initialZoom(Item(5, "interactivemap", "", "", "", "", properties.toMap()))
        // With no properties the zoom is 15.
        assertEquals(15f, zoom())
        assertEquals(17f, zoom("MapInitialZoomLevel" to "17"))
        // The initial level is clamped, so 19 falls to MaxZoom 16 and, on the next line, 3 rises
        // to MinZoom 12.
        assertEquals(16f, zoom("MapInitialZoomLevel" to "19", "MaxZoom" to "16"))
        assertEquals(12f, zoom("MapInitialZoomLevel" to "3", "MinZoom" to "12"))
        // With MaxZoom below MinZoom, the default 15 ends at 12, so the minimum wins.
        assertEquals(12f, zoom("MinZoom" to "12", "MaxZoom" to "10"))
    }
}
