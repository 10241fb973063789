/*
 * Checks how MapViewModel.stateOf turns an image-map Item's InitialMapCenter, MinZoom and MaxZoom
 * properties into a MapState holding a centre, a minimum scale and a maximum scale.
 */
package app.map2

import android.graphics.PointF
import com.synotec.presents.data.model.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapStateRulesTest {
    private fun state(vararg properties: Pair<String, String>) =
        MapViewModel.stateOf(Item(4, "imagemap", "", "", "", "", properties.toMap()))

    @Test
    fun theImageMapsCentreAndScalesComeFromTheItemWithTheViewsDefaults() {
        // With no properties there is no centre, the minimum is 1 and the maximum is 2.
        assertEquals(MapState(null, 1f, 2f), state())
        // The centre is read as two comma-separated numbers, and the space after the comma is
        // accepted.
        assertEquals(MapState(PointF(120f, 80.5f), 0.5f, 4f), state("InitialMapCenter" to "120, 80.5", "MinZoom" to "0.5", "MaxZoom" to "4"))
        // not two numbers: no centre; a maximum below the minimum is raised to it; no zero minimum
        assertEquals(MapState(null, 3f, 3f), state("InitialMapCenter" to "120", "MinZoom" to "3", "MaxZoom" to "1"))
        // A minimum of 0 falls back to the default 1, and the absent MaxZoom stays at 2.
        assertEquals(MapState(null, 1f, 2f), state("InitialMapCenter" to "a,b", "MinZoom" to "0"))
    }
}
