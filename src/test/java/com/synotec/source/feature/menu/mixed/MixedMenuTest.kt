package com.synotec.source.feature.menu.mixed

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.favorites.TileMenuViewModel
import com.synotec.presents.data.model.Item
import com.synotec.source.App
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import mixedmenu.MixedMenuViewModel
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MixedMenuTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment
    private lateinit var root: Item

    @Before
    fun start() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        idleUntil { current() is TileMenuFragment }
        root = (current() as TileMenuFragment).args.item
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun idleUntil(done: () -> Boolean) {
        // The sync and the loads run on background threads: turn the main looper for real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun rows(): List<String> = (current() as? MixedMenuFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        ?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.orEmpty()

    private fun openMixedMenu(item: Item) {
        AppNavigator(activity).open(item.copy(itemType = "mixedmenu"))
        idleUntil { current() is MixedMenuFragment }
    }

    private val allChildren = listOf("Line-up", "Schedule", "Festival map", "Explore the grounds", "Tickets & info", "Notifications", "Food & drinks")

    @Test
    fun aMixedMenuItemOpensWithItsChildren() {
        openMixedMenu(root)
        idleUntil { rows().isNotEmpty() }

        assertEquals(R.id.mixedMenuFragment, host.navController.currentDestination?.id)
        assertEquals(allChildren, rows())
    }

    @Test
    fun theSearchTextKeepsTheChildrenWhoseTitleHoldsItInAnyCase() {
        openMixedMenu(root)
        idleUntil { rows().isNotEmpty() }
        val search = current()!!.requireView().findViewById<SearchBar>(R.id.search_bar)!!.searchInput

        search.setText("  MAP ")
        idleUntil { rows().size == 1 }
        assertEquals(listOf("Festival map"), rows())

        search.setText("nothing like it")
        idleUntil { rows().isEmpty() }
        assertEquals(emptyList<String>(), rows())

        search.setText(" ")
        idleUntil { rows().isNotEmpty() }
        assertEquals(allChildren, rows())
    }

    @Test
    fun aFavouriteIsStoredAndShownByTheFavouritesOnlyMenusUntilItIsUnmarked() {
        val favoritesOnly = root.copy(extraProperties = root.extraProperties + ("OnlyFavoritesVisible" to "true"))
        val schedule = 3L
        val dao = (activity.application as App).objects.userDatabase.favoritesDao()
        openMixedMenu(favoritesOnly)
        val model = ViewModelProvider(current()!!)[MixedMenuViewModel::class.java]

        // On: stored in the user database, and the only row of the mixed menu and tile of the tile menu.
        model.toggleFavorite(root.copy(id = schedule))
        idleUntil { rows().isNotEmpty() }
        assertTrue(dao.isFavoriteOffMain(schedule))
        assertEquals(listOf("Schedule"), rows())
        AppNavigator(activity).open(favoritesOnly.copy(itemType = "menu"))
        fun tiles() = (current() as? TileMenuFragment)?.binding?.recyclerView
            ?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.orEmpty()
        idleUntil { tiles().isNotEmpty() }
        assertEquals(listOf("Schedule"), tiles())

        // Off: gone from the database and from the menu.
        ViewModelProvider(current()!!)[TileMenuViewModel::class.java].toggleFavorite(root.copy(id = schedule))
        idleUntil { tiles().isEmpty() }
        assertFalse(dao.isFavoriteOffMain(schedule))
        assertEquals(emptyList<String>(), tiles())
    }

    private fun favorites.FavoritesDao.isFavoriteOffMain(id: Long): Boolean {
        var stored = false
        Thread { stored = isFavorite(id.toInt()) }.apply { start(); join() }
        return stored
    }
}
