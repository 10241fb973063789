/*
 * Starts the app and checks that, after the sync, the root tile menu shows item 1's children as
 * tiles. It then checks that tapping a tile of a menu item opens that item's own menu. Titles are
 * read from the tile list's attached children. A null menu or list gives an empty list, so
 * idleUntil keeps waiting.
 */
package com.synotec.source.feature.menu.tile

import android.widget.TextView
import com.synotec.source.R
import com.synotec.source.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TileMenuStartTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    /**
     * This is null while another screen is current.
     */
    private fun menu() = started.current() as? TileMenuFragment

    @Test
    fun afterTheSyncTheRootMenuShowsTheRootItemsChildrenAsTiles() {
        started.start()
        fun titles() = menu()?.binding?.recyclerView?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.orEmpty()
        started.idleUntil { titles().isNotEmpty() }

        assertEquals(R.id.tileMenuFragment, started.host.navController.currentDestination?.id)
        // The root menu is opened on the item with id 1.
        assertEquals(1L, menu()!!.args.item.id)
        assertEquals(listOf("Line-up", "Schedule", "Festival map", "Explore the grounds", "Tickets & info", "Notifications", "Food & drinks"), titles())
    }

    @Test
    fun aTappedMenuTileOpensItsItemsMenu() {
        started.start()
        fun tiles() = menu()?.binding?.recyclerView?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }.orEmpty()
        started.idleUntil { tiles().isNotEmpty() }

        tiles().first { it.text == "Food & drinks" }.performClick()
        // Waiting for id 8 as well keeps the old root menu's tiles, which are already non-empty,
        // from ending the wait early.
        started.idleUntil { menu()?.args?.item?.id == 8L && tiles().isNotEmpty() }

        assertEquals(listOf("Vegan Corner", "Harbour Coffee"), tiles().map { it.text.toString() })
    }
}
