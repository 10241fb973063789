/*
 * Shows LocationSettingsScreen for a HomeLocationViewModel built from AxsServices and a
 * SettingsManager over a CacheManager on the account SharedPreferences. The tests check that place
 * lists are ordered by distance from the caller, or from the chosen home. They also check that a
 * chosen place is stored as the home location, read back through a new CacheManager.
 */
package com.belrelia.sdk.account.ui.settings.location

import android.content.Context
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationSettingsScreenTest {
    private val sdk = AxsServices()
    private val storage = object : CacheStorageProvider {
        override val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE)
    }
    private val settings = SettingsManager(CacheManager(storage))
    private val model = HomeLocationViewModel(sdk.get(), settings)
    /**
     * Fields initialise in declaration order, so the screen is shown before each test body runs.
     */
    private val screens = ComposeScreens(sdk.koin).apply { show { LocationSettingsScreen.Show(model) } }

    @After
    fun stop() {
        screens.finish()
        sdk.stop()
    }

    @Test
    fun placesNearTheCallerComeNearestFirstAndTheOneChosenBecomesHome() {
        assertTrue("Home: not set" in screens.textsWhen("Home: not set"))
        screens.click("Near me")
        val texts = screens.textsWhen("London, United Kingdom")
        assertEquals(listOf("Lisbon, Portugal", "Porto, Portugal", "London, United Kingdom"), texts.filter { "," in it })

        screens.click("Porto, Portugal")
        assertTrue("Home: Porto, Portugal" in screens.textsWhen("Home: Porto, Portugal"))
        assertEquals("Porto, Portugal", CacheManager(storage).homeLocation?.addressLine)
    }

    @Test
    fun placesFoundByNameComeNearestTheHomeFirst() {
        // Search events go straight to the model, and the screen shows the results.
        model.setEvent(HomeLocationContract.Event.Search("on"))
        assertEquals(listOf("Lisbon, Portugal", "London, United Kingdom"), places(screens.textsWhen("London, United Kingdom")))

        screens.click("London, United Kingdom")
        // After London becomes home, the broader search lists London first, then the others by
        // distance from it.
        model.setEvent(HomeLocationContract.Event.Search("o"))
        assertEquals(listOf("London, United Kingdom", "Porto, Portugal", "Lisbon, Portugal"), places(screens.textsWhen("Porto, Portugal")))
    }

    /**
     * Keeps only place lines: texts with a comma that aren't the Home label.
     */
    private fun places(texts: List<String>) = texts.filter { "," in it && !it.startsWith("Home") }
}
