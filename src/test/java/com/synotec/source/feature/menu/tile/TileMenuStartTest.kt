package com.synotec.source.feature.menu.tile

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.synotec.source.MainActivity
import com.synotec.source.R
import config.Environment
import contentserver.ContentServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TileMenuStartTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    @Test
    fun afterTheSyncTheRootMenuShowsTheRootItemsChildrenAsTiles() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun menu() = host.childFragmentManager.primaryNavigationFragment as? TileMenuFragment
        fun titles() = menu()?.binding?.recyclerView?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.orEmpty()
        // The sync and the tiles' load run on background threads: turn the main looper for real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (titles().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(R.id.tileMenuFragment, host.navController.currentDestination?.id)
        assertEquals(1L, menu()!!.args.item.id)
        assertEquals(listOf("Line-up", "Schedule", "Festival map", "Explore the grounds", "Tickets & info", "Notifications", "Food & drinks"), titles())
    }

    @Test
    fun aTappedMenuTileOpensItsItemsMenu() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun menu() = host.childFragmentManager.primaryNavigationFragment as? TileMenuFragment
        fun tiles() = menu()?.binding?.recyclerView?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }.orEmpty()
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        idleUntil { tiles().isNotEmpty() }

        tiles().first { it.text == "Food & drinks" }.performClick()
        idleUntil { menu()?.args?.item?.id == 8L && tiles().isNotEmpty() }

        assertEquals(listOf("Vegan Corner", "Harbour Coffee"), tiles().map { it.text.toString() })
    }
}
