/*
 * Drives TutorialV1JsonConfigurationStrategy with an item's properties and a settings provider
 * that answers null for every name. The page JSON mixes an image page, a null entry, a video page
 * and a page with no content. The tests check that the null entry is dropped, that order is kept,
 * that the video id comes from the query value, and which platform's content is used.
 */
package com.synotec.source.tutorial.model.v1

import app.sync2.AdsProvider
import com.synotec.presents.data.model.Item
import json.JsonParser
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import v4.ColorPalette

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TutorialV1JsonConfigurationStrategyTest {
    private val settings = object : AdsProvider {
        override fun getDomainSetting(name: String): String? = null
    }
    /**
     * The same null-returning provider feeds both the palette and the strategy.
     */
    private val strategy = TutorialV1JsonConfigurationStrategy(ColorPalette(settings), JsonParser(Json { ignoreUnknownKeys = true }), settings)

    /**
     * Every item has id 7, which the configuration's id must copy. The props become the item's
     * property map.
     */
    private fun item(vararg props: Pair<String, String>) = Item(7, "tutorial", "n", "t", "", "", mapOf(*props))

    private val pages =
        """[{"title":"A","description":"a","content":"https://img","contentType":"image"},
            null,
            {"title":"B","description":"b","content":"?v=abc","contentType":"youtube"},
            {"title":"C","description":"c"}]"""

    @Test
    fun androidContentWinsAndPagesAreMapped() = runBlocking {
        val config = strategy.getTutorialConfiguration(
            item("AndroidTutorialContent" to pages, "iOSTutorialContent" to "[]", "StartButtonText" to "Go"),
            startupTutorial = false,
        )!!
        // Four entries give three headers: the null entry is skipped, and the page without content
        // still counts.
        assertEquals(listOf("A", "B", "C"), config.tutorialItems.map { it.header })
        assertEquals("https://img", config.tutorialItems[0].imageUrl)
        assertEquals("abc", config.tutorialItems[1].videoId)
        // default permission pages: notifications on page 1, location on page 2
        assertEquals(listOf(false, true, false), config.tutorialItems.map { it.requestNotifications })
        assertEquals(listOf(false, false, true), config.tutorialItems.map { it.requestLocation })
        assertEquals(7L, config.id)
    }

    @Test
    fun brokenAndroidContentFallsBackToIosAndNoStartTextMeansNoTutorial() = runBlocking {
        val ios = item("AndroidTutorialContent" to "{broken", "iOSTutorialContent" to pages, "StartButtonText" to "Go")
        // The broken Android JSON falls back to the iOS property, which holds the same four
        // entries and so gives three pages.
        assertEquals(3, strategy.getTutorialConfiguration(ios, false)!!.tutorialItems.size)
        // Pages alone are not enough: without StartButtonText the strategy returns null.
        assertNull(strategy.getTutorialConfiguration(item("AndroidTutorialContent" to pages), false))
    }
}
