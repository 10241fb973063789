/*
 * Opens the started app's root tile menu, taps into the line-up list, and checks its lettered
 * sections, the fast-scroll letters and how search narrows both. It then calls lineupRows directly
 * to check how rows are built with and without sections. Each test creates a StartedApp, and it is
 * stopped after the test. start must run before current() or idleUntil are used. Rows are read as
 * the texts of the RecyclerView's attached children, so only laid-out rows are seen.
 */
package com.synotec.source.feature.menu.list.lineup

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.feature.menu.tile.TileMenuFragment
import lineup.lineupRows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineupListStartTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    @Test
    fun theLineUpTileOpensTheArtistsUnderTheirLettersAndTheFastScrollerJumpsToALetter() {
        val activity = started.start()
        // A null list, which happens before the fragment has a view, gives an empty list. That
        // lets idleUntil keep waiting instead of throwing.
        fun texts(list: RecyclerView?) = list?.let { (0 until it.childCount).map { i -> (it.getChildAt(i) as TextView).text.toString() } }.orEmpty()
        started.idleUntil { texts((started.current() as? TileMenuFragment)?.binding?.recyclerView).isNotEmpty() }
        (started.current() as TileMenuFragment).binding.recyclerView.getChildAt(0).performClick()
        fun lineup() = started.current() as? LineupListFragment
        fun rows() = texts(lineup()?.view?.findViewById(R.id.recycler_view))
        started.idleUntil { rows().isNotEmpty() }

        assertEquals(R.id.lineupListFragment, started.host.navController.currentDestination?.id)
        // The line-up has alphabetical sections: artists sorted by title under their letters.
        assertEquals(listOf("K", "Kelp & Sons", "N", "Nova Tide", "T", "The Lantern Choir"), rows())
        val scroller = lineup()!!.getFastScroller()
        assertEquals(listOf("K", "N", "T"), scroller.getItemIndicators().map { (it as FastScrollItemIndicator.Text).text })

        // A touch on "T" jumps to that section's first row.
        val root = activity.window.decorView
        // The fast scroller's letter views have no bounds until laid out. Measuring and laying out
        // the decor view at 1080x1920 gives the "T" view a real top and bottom for the touch to
        // land between.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val jumps = mutableListOf<Int>()
        // The callback records the adapter position the scroller picked, so the jump can be
        // checked without scrolling the list.
        scroller.itemIndicatorSelectedCallbacks.add(FastScrollerView.ItemIndicatorSelectedCallback { _, _, position -> jumps += position })
        // Child 2 is the third letter view, "T".
        val letterT = scroller.getChildAt(2)
        val y = (letterT.top + letterT.bottom) / 2f
        scroller.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, y, 0))
        // The rows are K(0), Kelp & Sons(1), N(2), Nova Tide(3), T(4), so 4 is the "T" header row.
        assertEquals(listOf(4), jumps)

        // The search narrows the list by title or keyword, and the letters with it.
        lineup()!!.requireView().findViewById<SearchBar>(R.id.search_bar)!!.searchInput.setText("shanty")
        // Filtering is asynchronous, so the test waits for the two remaining rows. "shanty" is not
        // in any title, so it matches through a keyword.
        started.idleUntil { rows().size == 2 }
        assertEquals(listOf("K", "Kelp & Sons"), rows())
        // The same scroller instance is read again: its letters are rebuilt from the filtered
        // rows.
        assertEquals(listOf("K"), scroller.getItemIndicators().map { (it as FastScrollItemIndicator.Text).text })
    }

    @Test
    fun withoutSectionsTheArtistsKeepTheirContentOrderAndHaveNoLetters() {
        // The ids are 0 to 2, and each title is also used as the second field. Input order is
        // deliberately unsorted, and the case is mixed.
        val artists = listOf("Nova Tide", "9 Lives", "ada").mapIndexed { i, title -> Item(i.toLong(), "artist", title, title, "", "") }
        // Without sections, every item becomes one Artist row with a null second value, in input
        // order, and no letter rows are added.
        assertEquals(artists.map { lineupadapter.LineupRow.Artist(it, null) }, lineupRows(artists, false))
        // With sections, case is ignored and a title that starts with no letter goes under "#".
        assertEquals(
            listOf("#", "9 Lives", "A", "ada", "N", "Nova Tide"),
            lineupRows(artists, true).map { row -> if (row is lineupadapter.LineupRow.Artist) row.item.title else row.letter },
        )
    }
}
