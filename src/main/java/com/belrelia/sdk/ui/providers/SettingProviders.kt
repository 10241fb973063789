/*
 * Settings are exposed as StateFlows, so a reader gets the current value at once and every change
 * after it. The stub keeps a flow that starts at null, and nothing in it ever sets a value.
 */
package com.belrelia.sdk.ui.providers

import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Gives the current appearance setting. */
interface AppearanceSettingProvider {
    val appearance: StateFlow<AXSAppearance>
}

/** Gives the unit distances are shown in. */
interface DistanceUnitSettingProvider {
    val distanceUnit: StateFlow<AXSDistanceUnit>
}

/** Gives the user's home location, null while none is set. */
interface HomeLocationProvider {
    val homeLocation: StateFlow<AXSLocation?>
}

/** For hosts that keep no home location: there is never one. */
class HomeLocationStubProvider : HomeLocationProvider {
    override val homeLocation: StateFlow<AXSLocation?> = MutableStateFlow(null)
}
