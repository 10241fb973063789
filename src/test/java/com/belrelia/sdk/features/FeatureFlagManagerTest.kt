package com.belrelia.sdk.features

import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.shared.models.AXSRegionData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureFlagManagerTest {
    @Test
    fun failedLoadKeepsFixedFeaturesAndHidesSellInJapanOnly() {
        val manager = FeatureFlagManager(
            RegionsManager(LocalesApi()),
            AppInfoManager(axsApp = true),
            FixedFeaturesProvider(listOf(FeatureFlag.RootDetection)),
        )
        assertFalse(manager.isFeatureEnabled(FeatureFlag.RootDetection::class))

        runBlocking { manager.init() }

        assertEquals(FeatureFlagManager.State.Failed, manager.state.value)
        assertTrue(manager.isFeatureEnabled(FeatureFlag.RootDetection::class))
        assertEquals(setOf(AXSRegionData.JP), manager.getFeatureData(FeatureFlag.HideSellButton::class))
        assertFalse(manager.isFeatureEnabled(FeatureFlag.WebLogin::class))
    }
}
