/*
 * Reports whether either location permission is held, and reads a cached last-known fix rather
 * than asking the system for a fresh one.
 */
package com.belrelia.sdk.location.managers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.belrelia.sdk.shared.models.AXSLocation

/** The device's location from Android's location service, as far as the user allows the app to read it. */
internal class DeviceLocationProvider(private val context: Context) : LocationProvider {
    /**
     * Either permission is enough, so coarse location alone counts as granted.
     */
    override val locationPermissionGranted: Boolean
        get() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The last location a provider that is on knows; LocationManager asks only with the permission. */
    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): AXSLocation? {
        // A missing location service yields null, as does the case where no enabled provider has a
        // last-known fix.
        val service = context.getSystemService(android.location.LocationManager::class.java) ?: return null
        // Enabled providers are tried in the order the system lists them, and the first one with a
        // fix wins; only its latitude and longitude are kept.
        return service.getProviders(true).firstNotNullOfOrNull { service.getLastKnownLocation(it) }
            ?.let { AXSLocation(it.latitude, it.longitude) }
    }
}
