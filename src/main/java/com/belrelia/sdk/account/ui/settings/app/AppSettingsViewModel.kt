package com.belrelia.sdk.account.ui.settings.app

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.ui.providers.AXSAppearance

/** The SDK screens' appearance and the unit distances are shown in, kept by [SettingsManager]. */
internal class AppSettingsViewModel(private val settingsManager: SettingsManager) : ViewModel() {
    val appearance = settingsManager.appearance

    val distanceUnit = settingsManager.distanceUnit

    fun selectAppearance(appearance: AXSAppearance) = settingsManager.saveAppearance(appearance)

    fun selectDistanceUnit(unit: AXSDistanceUnit) = settingsManager.saveDistanceUnit(unit)
}
