/*
 * Resolves one Address by suspending until the Geocoder's listener callback arrives. Coordinates
 * take precedence over the address text, and with neither given the coroutine is cancelled instead
 * of returning null. A geocoding error yields null, while an exception thrown while creating the
 * Geocoder or starting the request cancels the caller with that exception.
 */
package com.belrelia.sdk.location.managers.address

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import kotlin.coroutines.resume

class AsyncAddressResolver(
    private val context: Context
) : AddressResolver {

    override suspend fun resolveAddress(lat: Double?, lon: Double?, address: String?): Address? =
        suspendCancellableCoroutine { continuation ->
            try {
                val geocoder = Geocoder(context, Locale.getDefault())

                // Both lat and lon must be non-null for the reverse lookup; for example, lat=1.0
                // with lon=null and an address set falls through to the name lookup.
                when {
                    lat != null && lon != null -> {
                        geocoder.getFromLocation(
                            lat, lon, 1,
                            object : Geocoder.GeocodeListener {
                                // The listener's methods resume the coroutine, so it is resumed
                                // once and only with the first match or null.
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    continuation.resume(addresses.firstOrNull())
                                }

                                override fun onError(errorMessage: String?) {
                                    // A failed lookup is reported as null, the same as an empty
                                    // result list.
                                    continuation.resume(null)
                                }
                            }
                        )
                    }
                    address != null -> {
                        geocoder.getFromLocationName(
                            address, 1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    continuation.resume(addresses.firstOrNull())
                                }

                                override fun onError(errorMessage: String?) {
                                    continuation.resume(null)
                                }
                            }
                        )
                    }
                    else -> continuation.cancel()
                }
            } catch (e: Throwable) {
                // Cancels the awaiting caller with this throwable as the cancellation cause.
                continuation.cancel(e)
            }
        }
}
