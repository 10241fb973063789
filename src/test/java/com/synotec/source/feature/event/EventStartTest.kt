/*
 * Walks the started app from the root menu to the line-up list, then to an artist's event page,
 * and checks the HTML that page loads into its WebView. The time zone and locale are fixed to UTC
 * and the UK before the app starts, so event times format the same on any machine, and both are
 * restored afterwards. The page's JavaScript bridge is then called directly to add and remove a
 * favourite. Each call is checked both in the user database's favourites and in the rebuilt page.
 */
package com.synotec.source.feature.event

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotec.source.App
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.synotec.source.feature.menu.tile.TileMenuFragment
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventStartTest {
    private val started = StartedApp()
    /**
     * Captured when the test object is built, so stop() can put back the defaults the test
     * changes.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @After
    fun stop() {
        started.stop()
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    /**
     * Collects the text of TextViews depth first. It is used on the toolbar, where the title is a
     * plain TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anArtistOfTheLineUpOpensItsEventPageWithItsEventsTitlesAndTimesAndTheirFavouriteButtons() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.UK)
        val activity = started.start()
        fun list() = started.current()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the menu's list has laid out at least one row before clicking the first one.
        started.idleUntil { started.current() is TileMenuFragment && (list()?.childCount ?: 0) > 0 }
        list()!!.getChildAt(0).performClick()
        // More than three children are needed because the child at index 3 is clicked next.
        started.idleUntil { started.current() is LineupListFragment && (list()?.childCount ?: 0) > 3 }
        // "K", "Kelp & Sons", "N", "Nova Tide", ...
        list()!!.getChildAt(3).performClick()
        // Returns the HTML last passed to loadDataWithBaseURL. It returns null while the current
        // screen is not the event page or nothing has loaded yet.
        fun page() = (started.current() as? EventFragment)?.view?.findViewById<WebView>(R.id.wv)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
        started.idleUntil { page() != null }

        assertEquals(R.id.eventFragment, started.host.navController.currentDestination?.id)
        assertTrue(texts(started.current()!!.requireView().findViewById<View>(R.id.toolbar)!!).contains("Nova Tide"))
        // Both of the artist's events, with their times.
        val page = page()!!
        assertTrue(page, page.contains("<h3>Nova Tide</h3><p class=\"time\">Fri 15 Aug, 18:00 – 19:15</p><p class=\"venue\">Main Stage</p>"))
        assertTrue(page, page.contains("<h3>Nova Tide (acoustic)</h3><p class=\"time\">Sat 16 Aug, 14:00 – 14:45</p>"))

        // The page's favourite button (through its "Android" bridge) stores the event in the user
        // database, and the page shows the button that removes it; a second tap removes it again.
        val webView = started.current()!!.requireView().findViewById<WebView>(R.id.wv)!!
        // The object registered under the name Android is the JsInterface the page's buttons call,
        // so calling it here does what a tap on the page would.
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as jsbridge.JsInterface
        val favorites = (activity.application as App).objects.userDatabase.favoritesDao()
        bridge.setFavorite(101, true)
        // Waits for both the stored favourite and the rebuilt page before asserting either one.
        started.idleUntil { favorites.isFavorite(101) && page()!!.contains("Android.setFavorite(101, false)\">Remove from favourites") }
        assertTrue(favorites.isFavorite(101))
        assertTrue(page()!!.contains("Android.setFavorite(101, false)\">Remove from favourites"))
        bridge.setFavorite(101, false)
        started.idleUntil { !favorites.isFavorite(101) && page()!!.contains("Android.setFavorite(101, true)\">Add to favourites") }
        assertFalse(favorites.isFavorite(101))
        assertTrue(page()!!.contains("Android.setFavorite(101, true)\">Add to favourites"))
        // Event 104 was never touched, so its button still offers to add it.
        assertTrue(page()!!.contains("Android.setFavorite(104, true)\">Add to favourites"))
    }
}
