/*
 * Runs a real sync against the stub content server, then builds PoiMapViewModel twice over the
 * same maps preferences. This checks that a category choice and a saved pin outlive the view
 * model. The sync runs on an IO coroutine while the test thread keeps draining the Robolectric
 * main looper. Work posted to that looper only runs when idle() drains it.
 */
package app.maps

import android.content.Context
import android.os.Looper
import app.sync2.SyncWithFallbackLambda
import com.synotec.source.App
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import poi.SelectCategory

/** The interactive map keeps the chosen category and the user's pin per map (festival content). */
@RunWith(RobolectricTestRunner::class)
class PoiMapSavedChoiceTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))
    private val prefs = app.getSharedPreferences("maps", Context.MODE_PRIVATE)

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    /**
     * Drains the main looper ten times, with short sleeps in between so that work on other threads
     * can post its results.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    @Test
    fun theDefaultCategoryIsChosenFirstThenTheUsersChoiceAndPinComeBack() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val sync = CoroutineScope(Dispatchers.IO).async { SyncWithFallbackLambda(app.objects.syncSession, 1, {}, { _, _ -> }).invoke() }
        while (!sync.isCompleted) idle()
        val map = runBlocking { app.objects.itemsRepository.getItem(5)!! }.let {
            // Item 5 gets default category 31 and a pin icon added, so both are set whatever the
            // stub holds.
            it.copy(extraProperties = it.extraProperties + mapOf("DefaultSelectedCategories" to "31", "InteractiveMapsMyPinIcon" to "pin.png"))
        }
        // Each call makes a new view model on the same preferences and waits up to 100 drain
        // rounds for mapId to be set.
        fun loaded() = PoiMapViewModel(app.objects.itemsRepository, prefs).apply { load(map); repeat(100) { if (state.value.mapId == null) idle() } }

        val first = loaded()
        // Nothing is saved yet, so the default category 31 applies and only its place shows.
        assertEquals(listOf("Noodle Bar"), first.state.value.pins.map { it.name })

        first.onAction(SelectCategory(30))
        first.saveLocation(PinLocation("My tent", 52.38, 4.91))
        // Drains the looper so any work posted by the two calls above finishes before the next
        // view model reads the preferences.
        idle()

        val again = loaded().state.value
        assertEquals(30, again.selectedCategoryId)
        assertEquals(listOf("Main Stage", "Dock Tent"), again.pins.map { it.name })
        assertEquals(PinLocation("My tent", 52.38, 4.91), again.myPin!!.location)
        assertEquals("pin.png", again.myPin!!.normalIcon.url)
    }
}
