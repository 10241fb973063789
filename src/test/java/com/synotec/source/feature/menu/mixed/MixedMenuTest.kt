/*
 * Opens items as mixed menus on the started app and checks their rows, the toolbar's inbox button,
 * the login row's sign-in activity, search filtering and favourites. Favourites are checked both
 * in the user database and in a favourites-only tile menu. @Before starts the app and keeps the
 * root item from the tile menu's arguments, so every test reuses that item with a changed type, id
 * or extra properties. Rows are the texts of the list's attached children, and idleUntil waits for
 * asynchronous loads and filters.
 */
package com.synotec.source.feature.menu.mixed

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.favorites.TileMenuViewModel
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.axs.AxsAccountSignInActivity
import com.synotec.source.core.ui.searchBar.SearchBar
import com.synotec.source.feature.menu.tile.TileMenuFragment
import kotlinx.coroutines.runBlocking
import mixedmenu.MixedMenuViewModel
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MixedMenuTest {
    private val started = StartedApp()
    private lateinit var root: Item

    @Before
    fun start() {
        started.start()
        root = (started.current() as TileMenuFragment).args.item
    }

    @After
    fun stop() = started.stop()

    /**
     * This returns an empty list when the current fragment is not a MixedMenuFragment or has no
     * view, so waits stay pending.
     */
    private fun rows(): List<String> = (started.current() as? MixedMenuFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        ?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.orEmpty()

    private fun openMixedMenu(item: Item) {
        // Copying the item with itemType "mixedmenu" makes AppNavigator open it as a mixed menu,
        // whatever type it is stored with.
        AppNavigator(started.activity).open(item.copy(itemType = "mixedmenu"))
        started.idleUntil { started.current() is MixedMenuFragment }
    }

    /**
     * These are the root's children in content order, as the unfiltered list shows them.
     */
    private val allChildren = listOf("Line-up", "Schedule", "Festival map", "Explore the grounds", "Tickets & info", "Notifications", "Food & drinks")

    @Test
    fun aMixedMenuItemOpensWithItsChildren() {
        openMixedMenu(root)
        started.idleUntil { rows().isNotEmpty() }

        assertEquals(R.id.mixedMenuFragment, started.host.navController.currentDestination?.id)
        assertEquals(allChildren, rows())
        // The festival's settings don't turn the inbox on: once the toolbar is bound, it shows no inbox button.
        val toolbar = started.current()!!.requireView()
        // The header text is used as the sign that the toolbar is bound. Checking the button
        // before then could pass only because nothing was bound yet.
        started.idleUntil { toolbar.findViewById<TextView>(R.id.toolbarHeaderTextView)!!.text.isNotEmpty() }
        assertFalse(toolbar.findViewById<View>(R.id.actionButtonCardView)!!.isShown)
    }

    @Test
    fun theLoginRowOpensTheAppsSignIn() {
        // Item 75 comes from the repository, and runBlocking is used because getItem suspends. Its
        // children include the login row.
        AppNavigator(started.activity).open(runBlocking { started.app.objects.itemsRepository.getItem(75) }!!)
        started.idleUntil { "Sign in to your tickets" in rows() }
        val list = started.current()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // rows() reads children in order, so its index is also the child index to click.
        list.getChildAt(rows().indexOf("Sign in to your tickets")).performClick()
        // Robolectric's shadow records the intent of the next started activity, and its component
        // is compared with the sign-in activity.
        assertEquals(ComponentName(started.app, AxsAccountSignInActivity::class.java), shadowOf(started.activity).nextStartedActivity.component)
    }

    @Test
    fun theSearchTextKeepsTheChildrenWhoseTitleHoldsItInAnyCase() {
        openMixedMenu(root)
        started.idleUntil { rows().isNotEmpty() }
        val search = started.current()!!.requireView().findViewById<SearchBar>(R.id.search_bar)!!.searchInput

        // The leading and trailing spaces and the upper case still match "Festival map", so the
        // query is trimmed and compared without case.
        search.setText("  MAP ")
        started.idleUntil { rows().size == 1 }
        assertEquals(listOf("Festival map"), rows())

        search.setText("nothing like it")
        started.idleUntil { rows().isEmpty() }
        assertEquals(emptyList<String>(), rows())

        // A blank query brings back every child.
        search.setText(" ")
        started.idleUntil { rows().isNotEmpty() }
        assertEquals(allChildren, rows())
    }

    @Test
    fun aFavouriteIsStoredAndShownByTheFavouritesOnlyMenusUntilItIsUnmarked() {
        // The extra property "OnlyFavoritesVisible" makes the menu show only favourites, so before
        // the toggle it has no rows.
        val favoritesOnly = root.copy(extraProperties = root.extraProperties + ("OnlyFavoritesVisible" to "true"))
        // 3 is the id of the "Schedule" child.
        val schedule = 3L
        val dao = started.app.objects.userDatabase.favoritesDao()
        openMixedMenu(favoritesOnly)
        // This gets the view model scoped to the current fragment.
        val model = ViewModelProvider(started.current()!!)[MixedMenuViewModel::class.java]

        // On: stored in the user database, and the only row of the mixed menu and tile of the tile menu.
        model.toggleFavorite(root.copy(id = schedule))
        started.idleUntil { rows().isNotEmpty() }
        assertTrue(dao.isFavoriteOffMain(schedule))
        assertEquals(listOf("Schedule"), rows())
        // The same favourites-only item opened as type "menu" shows the shared favourite as a tile
        // menu.
        AppNavigator(started.activity).open(favoritesOnly.copy(itemType = "menu"))
        fun tiles() = (started.current() as? TileMenuFragment)?.binding?.recyclerView
            ?.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }.orEmpty()
        started.idleUntil { tiles().isNotEmpty() }
        assertEquals(listOf("Schedule"), tiles())

        // Off: gone from the database and from the menu.
        ViewModelProvider(started.current()!!)[TileMenuViewModel::class.java].toggleFavorite(root.copy(id = schedule))
        started.idleUntil { tiles().isEmpty() }
        assertFalse(dao.isFavoriteOffMain(schedule))
        assertEquals(emptyList<String>(), tiles())
    }

    /**
     * The DAO is queried on a new thread. join waits for the query to finish before stored is
     * read. The id is narrowed to Int for isFavorite.
     */
    private fun favorites.FavoritesDao.isFavoriteOffMain(id: Long): Boolean {
        var stored = false
        Thread { stored = isFavorite(id.toInt()) }.apply { start(); join() }
        return stored
    }
}
