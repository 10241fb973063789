/*
 * Holds the appearance, distance unit and home location as observable state, seeded from the
 * cache. Each save method writes a change to both the flow and the cache. Observers get read-only
 * views, so only the save methods can change the values.
 */
package com.belrelia.sdk.account.settings

import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.ui.providers.HomeLocationProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsManager(private val cacheManager: CacheManager) :
    AppearanceSettingProvider,
    DistanceUnitSettingProvider,
    HomeLocationProvider{
    /**
     * Each flow starts from the cached value read once here, so later cache changes that bypass
     * the save methods are not seen by observers.
     */
    private val _homeLocation = MutableStateFlow(cacheManager.homeLocation)
    private val _appearance = MutableStateFlow(cacheManager.appearance)
    private val _distanceUnit = MutableStateFlow(cacheManager.distanceUnit)

    override val homeLocation = _homeLocation.asStateFlow()
    override val appearance = _appearance.asStateFlow()
    override val distanceUnit = _distanceUnit.asStateFlow()

    /**
     * The flow is set before the cache, so observers see the new value even before it is stored.
     * The other two save methods use the same order.
     */
    fun saveAppearance(appearance: AXSAppearance) {
        _appearance.value = appearance
        cacheManager.appearance = appearance
    }
    fun saveDistanceUnit(unit: AXSDistanceUnit) {
        _distanceUnit.value = unit
        cacheManager.distanceUnit = unit
    }

    fun saveHomeLocation(location: AXSLocation) {
        _homeLocation.value = location
        cacheManager.homeLocation = location
    }
}
