/*
 * Implementations answer the permission question at once but suspend for the location, so reading
 * the location needs a coroutine.
 */
package com.belrelia.sdk.location.managers

import com.belrelia.sdk.shared.models.AXSLocation

/**
 * The device's location source: whether the app may read the location, and the current one.
 */
interface LocationProvider {
    val locationPermissionGranted: Boolean

    /** Null when the device gives no location. */
    suspend fun getCurrentLocation(): AXSLocation?
}
