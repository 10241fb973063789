/*
 * Checks that MapNavigator, used through the FeatureNavigator interface, builds its graph from an
 * attached AegNavHostFragment with maps as the start destination, and that it resolves only a
 * MapsNavRequest.
 */
package app.nav

import androidx.fragment.app.FragmentActivity
import com.synotec.source.R
import com.synotec.source.feature.navigation.AegNavHostFragment
import kotlinx.coroutines.runBlocking
import mapsnav.MapsNavRequest
import navapi.FeatureNavigator
import navmodel.NavRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapNavigatorTest {
    @Test
    fun graphFromTheHostStartsAtMapsAndOnlyAMapsRequestResolves() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = AegNavHostFragment()
        // commitNow attaches the host at once, so createGraph sees a host that is already in the
        // activity.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        val navigator: FeatureNavigator = MapNavigator()
        val graph = navigator.createGraph(host)
        assertEquals(R.id.destination_maps, graph.startDestinationId)

        val destination = runBlocking { navigator.resolveDestination(MapsNavRequest()) }
        assertEquals(R.id.destination_maps, destination!!.destinationId)
        // Any other NavRequest gives null instead of a destination.
        assertNull(runBlocking { navigator.resolveDestination(object : NavRequest {}) })
    }
}
