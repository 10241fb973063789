/*
 * Opens the root item as a toggle menu and checks that only the children with a screen of their
 * own become tabs, in content order. The tab texts come from the fragment's tab layout. Before the
 * fragment and its tabs exist, they read as empty, so the wait holds.
 */
package com.synotec.source.feature.menu.toggle

import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.feature.menu.tile.TileMenuFragment
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToggleMenuStartTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    @Test
    fun aToggleMenuItemOpensWithItsChildrenThatHaveScreensAsTabs() {
        val activity = started.start()
        // The root menu as a toggle menu: of its children the line-up, the schedule, the tickets page, the topic list and the food menu have a screen here.
        val root = (started.current() as TileMenuFragment).args.item
        // Changing only itemType to "togglemenu" routes the same root item to the toggle menu
        // screen.
        AppNavigator(activity).open(root.copy(itemType = "togglemenu"))
        fun tabs() = (started.current() as? ToggleMenuFragment)?.binding?.tabs?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }.orEmpty()
        started.idleUntil { tabs().isNotEmpty() }

        assertEquals(R.id.toggleMenuFragment, started.host.navController.currentDestination?.id)
        // "Festival map" and "Explore the grounds" are root children but get no tab.
        assertEquals(listOf("Line-up", "Schedule", "Tickets & info", "Notifications", "Food & drinks"), tabs())
    }
}
