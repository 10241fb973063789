/*
 * Checks that resources looked up by literal numeric ids resolve. The drawer's LocationCategory
 * must get its titles and icons, and the navigation graph inflated by number must start at the
 * maps destination with the expected fragment class.
 */
package app.nav

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.synotec.source.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// First-commit callers pass these ids as numbers; public.xml must give the resources those ids.
@RunWith(RobolectricTestRunner::class)
class LiteralResourceIdsTest {
    /**
     * A fully set-up FragmentActivity supplies the resources and the fragment manager for both
     * tests.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun drawerMapCategoriesGetTheirTitlesAndIcons() {
        val categories = app.drawer.LocationCategory(activity)
        assertEquals("Places", categories.primaryItem.title)
        assertEquals("Near me", categories.secondaryItem.title)
        // Maps the icon id back to its resource entry name to confirm which drawable it points at.
        assertEquals("ic_map_places", activity.resources.getResourceEntryName(categories.primaryItem.defaultIcon))
        // The second icon is only checked to load as a drawable.
        assertNotNull(activity.getDrawable(categories.secondaryItem.defaultIcon))
    }

    @Test
    fun mapNavigatorGraphStartsAtTheMapsDestination() {
        // MapNavigator.createGraph: the host's inflater inflates 2131886080
        val provider = NavigatorProvider().apply {
            // Inflation needs a navigator for the navigation root and one for the fragment
            // destinations; without them the inflater cannot build those nodes.
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
        }
        val graph = NavInflater(activity, provider).inflate(2131886080)
        assertEquals(R.id.destination_maps, graph.startDestinationId)
        val maps = graph.findNode(R.id.destination_maps) as FragmentNavigator.Destination
        // The destination keeps the fragment class as a name, and only that name is compared.
        assertEquals("com.synotec.maps.image.MapFragment", maps.className)
    }
}
