/*
 * Checks how the PulseSubscriptions domain setting drives topic switches. The setting maps each
 * wristband registration state to a list of topics that are switched on, and the topics in the
 * other list are switched off. The first test feeds the setting through the content server and
 * walks the wristband screen to its congrats screen. The second test calls PulseRegistrationSync
 * directly with a hand-made settings provider. Both tests read the posts that the test server
 * records and the flags stored in the user database.
 */
package com.synotec.source.feature.wristband

import android.app.NotificationManager
import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.synotec.presents.data.model.Item
import com.synotec.source.StartedApp
import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment
import app.pulse.sync.PulseRegistrationSync
import app.sync2.AdsProvider
import datastore.PulseRegistrationDataStore
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PulseRegistrationTest {
    /**
     * Kept as a JSON string because the settings entry carries it as a string value that the sync
     * parses again. The second test also feeds this string straight to the sync.
     */
    private val setting = """[{"name":"PulseRegistered","values":["weather-alerts"]},{"name":"PulseNotRegistered","values":["lineup-news"]}]"""

    /** The festival content with the Pulse subscriptions setting: registered switches weather alerts on, line-up news off. */
    private val content = File.createTempFile("pulse-content", ".json").apply {
        deleteOnExit()
        // Reads the shared content file and writes a changed copy to the temporary file, so the
        // shared file stays without this setting.
        val data = JsonParser.parseString(File("stubs/contentserver/festival-content.json").readText()).asJsonObject
        val entry = JsonObject().apply {
            addProperty("id", 90)
            addProperty("name", "PulseSubscriptions")
            addProperty("value", setting)
        }
        // Appends the entry to the array of domain "1", wrapped as an app_domain_settings item.
        // This line throws if the content has no such array.
        data.getAsJsonObject("domains").getAsJsonArray("1").add(JsonObject().apply { addProperty("kind", "app_domain_settings"); add("payload", entry) })
        writeText(data.toString())
    }
    /**
     * The app starts against the temporary content, so its settings include PulseSubscriptions.
     */
    private val started = StartedApp(content)

    @After
    fun stop() = started.stop()

    @Test
    fun aRegisteredWristbandPostsItsTopicsAndTheCongratsScreenNotifies() {
        val activity = started.start()
        val app = started.app

        AppNavigator(activity).open(Item(60, "pulse", "wristband", "Wristband", "", ""))
        // Waits for the first recorded registration post rather than for the screen, since the
        // post is what the assertions below read.
        started.idleUntil { started.server.pulseRegistrations.isNotEmpty() }

        assert(started.current() is PulseCongratsFragment)
        // Exactly one post arrived, carrying every topic named in the setting with the switch of
        // the registered state.
        assertEquals(listOf("1" to mapOf("weather-alerts" to true, "lineup-news" to false)), started.server.pulseRegistrations)
        // The off switch is also stored locally in the topic subscription table, not only posted.
        assertEquals(false, app.objects.userDatabase.topicSubscriptionDao().subscribed("lineup-news"))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification follows the post.
        started.idleUntil { manager.allNotifications.isNotEmpty() }
        val notifications = manager.allNotifications
        // Reads the title from the standard android.title extra of the one notification.
        assertEquals(listOf("Wristband"), notifications.map { it.extras.getString("android.title") })
    }

    @Test
    fun anUnregisteredWristbandSwitchesTheOtherTopicsAndAMissingOrBadSettingSendsNothing() {
        val app = started.app
        // Never set: counts as not registered.
        val store = PulseRegistrationDataStore(app)
        fun sync(value: String?) = runBlocking {
            // Answers only the PulseSubscriptions name; every other setting reads as null.
            val settings = object : AdsProvider { override fun getDomainSetting(name: String) = value.takeIf { name == "PulseSubscriptions" } }
            PulseRegistrationSync(store, parsing.JsonParser(Json), app.objects.topicRepository, settings).syncRegistrationState()
        }

        // Three runs in a row: only the first, with a parseable setting, may post. The malformed
        // setting and the missing one must leave the server's list at one entry and the stored
        // flag unchanged.
        sync(setting)
        sync("{not json")
        sync(null)

        // The store was never set, so the unregistered list is on and the registered list off.
        assertEquals(listOf("1" to mapOf("weather-alerts" to false, "lineup-news" to true)), started.server.pulseRegistrations)
        assertEquals(true, app.objects.userDatabase.topicSubscriptionDao().subscribed("lineup-news"))
    }
}
