/*
 * Resolves one Address through the Geocoder's synchronous lookups, running on the caller's thread
 * inside the suspending call. Missing input, an empty result or any thrown Throwable all yield
 * null.
 */
package com.belrelia.sdk.location.managers.address

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.coroutineScope
import java.util.Locale

class BlockingAddressResolver(
    private val context: Context
) : AddressResolver {

    override suspend fun resolveAddress(lat: Double?, lon: Double?, address: String?): Address? {
        return coroutineScope {
            try {
                val geocoder = Geocoder(context, Locale.getDefault())
                when {
                    // Coordinates win when both are non-null; a single missing coordinate falls
                    // through to the address text.
                    lat != null && lon != null -> {
                        @Suppress("DEPRECATION")
                        geocoder.getFromLocation(lat, lon, 1)?.firstOrNull()
                    }
                    address != null -> {
                        @Suppress("DEPRECATION")
                        geocoder.getFromLocationName(address, 1)?.firstOrNull()
                    }
                    else -> null
                }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
