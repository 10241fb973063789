/*
 * Starts the app on a given content file and types queries into the root tile menu's search bar,
 * one after another, collecting the titles of the tiles that remain after each. Each test makes
 * its own StartedApp from a file, so the field starts null and is stopped only if a test created
 * it. The second test writes a temporary copy of the content that also marks the root as having
 * favouritable items, to check that such a menu still searches.
 */
package com.synotec.source.feature.menu.tile

import android.os.Looper
import android.widget.TextView
import com.synotec.source.StartedApp
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The root menu's search bar (HasSearchBar) as a user types into it: the tiles that ItemSearch leaves for each query. */
@RunWith(RobolectricTestRunner::class)
class TileMenuSearchTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    private val content = File("stubs/contentserver/search-content.json")
    private val all = listOf("Line-up", "Schedule", "Food & drinks")
    private var started: StartedApp? = null

    @After
    fun stop() {
        started?.stop()
    }

    /** Starts the app on [file] and types each query in turn into the search bar: the tiles shown after each. */
    private fun tilesAfter(file: File, vararg queries: String): List<List<String>> {
        // The app is stored in the field before start, so @After stops it even if a later step
        // fails.
        val app = StartedApp(file).also { started = it }
        app.start()
        val menu = app.current() as TileMenuFragment
        fun titles() = menu.binding.recyclerView.let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }
        app.idleUntil { titles().isNotEmpty() }
        return queries.map { query ->
            menu.binding.searchBar.searchInput.setText(query)
            // This advances the main looper's clock by a second, so search work delayed on it runs
            // before the titles are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            titles()
        }
    }

    @Test
    fun aQueryLeavesTheTilesWhoseTitleOrKeywordHoldsItAndAnEmptyOneAllTiles() {
        // "line" matches the title "Line-up". "BURGERS" matches a keyword of "Food & drinks"
        // regardless of case. "zzz" matches nothing, and "" brings back all three.
        assertEquals(listOf(listOf("Line-up"), listOf("Food & drinks"), emptyList(), all), tilesAfter(content, "line", "BURGERS", "zzz", ""))
    }

    @Test
    fun aMenuWithFavouritesSearchesTheTrimmedQueryAndLeavesItsTilesForABlankOne() {
        val favourites = File.createTempFile("search-favourites", ".json").apply { deleteOnExit() }
        // The extra property row goes right after the HasSearchBar entry, as id 2 on item 1. If
        // that exact text is missing, replace changes nothing and the copy equals the original.
        favourites.writeText(
            content.readText().replace(
                "\"HasSearchBar\", \"value\": \"true\"}},",
                "\"HasSearchBar\", \"value\": \"true\"}},\n{\"kind\": \"item_extra_properties\", \"payload\": {\"id\": 2, \"itemId\": 1, \"name\": \"HasFavoritableItems\", \"value\": \"true\"}},",
            ),
        )
        // "  Sched " is trimmed before matching "Schedule", and "   " counts as blank and shows
        // every tile.
        assertEquals(listOf(listOf("Schedule"), listOf("Food & drinks"), all), tilesAfter(favourites, "  Sched ", "burgers", "   "))
    }
}
