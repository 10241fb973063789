/*
 * Builds a FeatureFlagManager over the services' RegionsManager, an AppInfoManager and a fixed
 * provider that always supplies RootDetection. It then sets the default locale and runs init, so
 * the flags reflect the region data for that locale. Tests read the state flow and the answer for
 * each flag. The original locale is saved when the test instance is created and restored
 * afterwards.
 */
package com.belrelia.sdk.features

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSRegionData
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagManagerTest {
    private val sdk = AxsServices()
    /**
     * Locale.setDefault changes the whole JVM, so stop puts this value back for the tests that run
     * later.
     */
    private val locale = Locale.getDefault()

    @After
    fun stop() {
        Locale.setDefault(locale)
        sdk.stop()
    }

    private fun flags(tag: String, axsApp: Boolean = true) = FeatureFlagManager(
        sdk.get<RegionsManager>(),
        AppInfoManager(axsApp = axsApp),
        FixedFeaturesProvider(listOf(FeatureFlag.RootDetection)),
    ).also {
        // The locale is set before init runs, so the loaded flags follow the given tag.
        Locale.setDefault(Locale.forLanguageTag(tag))
        runBlocking { it.init() }
    }

    @Test
    fun flagsComeFromTheDevicesLocale() {
        val manager = flags("en-US")

        // en-US is a supported locale, so loading ends in Loaded.
        assertEquals(FeatureFlagManager.State.Loaded, manager.state.value)
        assertTrue(manager.isFeatureEnabled(FeatureFlag.DayOfEventPopup::class))
        assertTrue(manager.isFeatureEnabled(FeatureFlag.WebLogin::class))
        assertTrue(manager.isFeatureEnabled(FeatureFlag.TransferToText::class))
        // HideSellButton carries data, a set of regions, and here that set is only Japan.
        assertEquals(setOf(AXSRegionData.JP), manager.getFeatureData(FeatureFlag.HideSellButton::class))
    }

    @Test
    fun webLoginNeedsTheAxsAppAndAnotherCountryOfALanguageTakesItsLocale() {
        assertFalse(flags("en-US", axsApp = false).isFeatureEnabled(FeatureFlag.WebLogin::class))
        // English with Australia as the country still turns DayOfEventPopup on.
        assertTrue(flags("en-AU").isFeatureEnabled(FeatureFlag.DayOfEventPopup::class))
    }

    @Test
    fun anUnsupportedLocaleKeepsFixedFeaturesAndHidesSellInJapanOnly() {
        val manager = flags("fr-FR")

        // For fr-FR loading fails, yet the fixed RootDetection and the Japan-only sell hiding
        // remain, and WebLogin stays off.
        assertEquals(FeatureFlagManager.State.Failed, manager.state.value)
        assertTrue(manager.isFeatureEnabled(FeatureFlag.RootDetection::class))
        assertEquals(setOf(AXSRegionData.JP), manager.getFeatureData(FeatureFlag.HideSellButton::class))
        assertFalse(manager.isFeatureEnabled(FeatureFlag.WebLogin::class))
    }

    @Test
    fun theFlagLambdasKeepBlankMessagesAndEmptySetsOffAndAskForTheAxsApp() {
        // Each FeatureFlagAction pairs an index with a lambda that reads one field of
        // AXSLegalData. A null or blank message comes out as null.
        val message = FeatureFlagAction(0, { (it as AXSLegalData).appleEventRegistrationMessage })
        val contexts = FeatureFlagAction(1, { (it as AXSLegalData).restrictedETicketContext })
        assertEquals(listOf(null, null, "Register"), listOf(null, " ", "Register").map { message.invoke(AXSLegalData(appleEventRegistrationMessage = it)) })
        // An empty set is treated the same as null.
        assertEquals(listOf(null, null, setOf("venue")), listOf(null, emptySet(), setOf("venue")).map { contexts.invoke(AXSLegalData(restrictedETicketContext = it)) })

        // Runs the callback for indices 0 and 1. Both are allowed only when the app is the AXS
        // app.
        fun allowed(manager: FeatureFlagManager) = (0..1).map { FeatureFlagCallback(manager, it).invoke(AXSLegalData()) }
        assertEquals(listOf(true, true), allowed(flags("en-US")))
        assertEquals(listOf(false, false), allowed(flags("en-US", axsApp = false)))
    }
}
