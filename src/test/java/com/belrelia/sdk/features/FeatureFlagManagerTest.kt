package com.belrelia.sdk.features

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.regions.managers.RegionsManager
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
        Locale.setDefault(Locale.forLanguageTag(tag))
        runBlocking { it.init() }
    }

    @Test
    fun flagsComeFromTheDevicesLocale() {
        val manager = flags("en-US")

        assertEquals(FeatureFlagManager.State.Loaded, manager.state.value)
        assertTrue(manager.isFeatureEnabled(FeatureFlag.DayOfEventPopup::class))
        assertTrue(manager.isFeatureEnabled(FeatureFlag.WebLogin::class))
        assertTrue(manager.isFeatureEnabled(FeatureFlag.TransferToText::class))
        assertEquals(setOf(AXSRegionData.JP), manager.getFeatureData(FeatureFlag.HideSellButton::class))
    }

    @Test
    fun webLoginNeedsTheAxsAppAndAnotherCountryOfALanguageTakesItsLocale() {
        assertFalse(flags("en-US", axsApp = false).isFeatureEnabled(FeatureFlag.WebLogin::class))
        assertTrue(flags("en-AU").isFeatureEnabled(FeatureFlag.DayOfEventPopup::class))
    }

    @Test
    fun anUnsupportedLocaleKeepsFixedFeaturesAndHidesSellInJapanOnly() {
        val manager = flags("fr-FR")

        assertEquals(FeatureFlagManager.State.Failed, manager.state.value)
        assertTrue(manager.isFeatureEnabled(FeatureFlag.RootDetection::class))
        assertEquals(setOf(AXSRegionData.JP), manager.getFeatureData(FeatureFlag.HideSellButton::class))
        assertFalse(manager.isFeatureEnabled(FeatureFlag.WebLogin::class))
    }
}
