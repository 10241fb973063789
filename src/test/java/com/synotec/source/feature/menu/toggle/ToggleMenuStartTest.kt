package com.synotec.source.feature.menu.toggle

import android.Manifest
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToggleMenuStartTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        // The sync and the loads run on background threads: turn the main looper for real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aToggleMenuItemOpensWithItsChildrenThatHaveScreensAsTabs() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        idleUntil { current() is TileMenuFragment }
        // The root menu as a toggle menu: of its children the line-up, the schedule, the tickets page, the topic list and the food menu have a screen here.
        val root = (current() as TileMenuFragment).args.item
        AppNavigator(activity).open(root.copy(itemType = "togglemenu"))
        fun tabs() = (current() as? ToggleMenuFragment)?.binding?.tabs?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }.orEmpty()
        idleUntil { tabs().isNotEmpty() }

        assertEquals(R.id.toggleMenuFragment, host.navController.currentDestination?.id)
        assertEquals(listOf("Line-up", "Schedule", "Tickets & info", "Notifications", "Food & drinks"), tabs())
    }
}
