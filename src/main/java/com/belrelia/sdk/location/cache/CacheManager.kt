/*
 * Keeps location settings in the provider's shared prefs: the search history as Gson JSON, and a
 * flag that forces location services off.
 */
package com.belrelia.sdk.location.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.location.models.LocationSearchHistory
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson

internal class CacheManager(cacheStorageProvider: CacheStorageProvider) {

    private val gson: Gson = Gson()

    var locationSearchHistory by SharedPrefsDelegate.ofObj(
        cacheStorageProvider.prefs,
        "location.search.history",
        { gson.toJson(it) },
        {
            // Stored JSON is read back through fromJsonOrDefault, with a fresh, empty
            // LocationSearchHistory as the fallback.
            SharedPrefsDelegate.fromJsonOrDefault(
                gson,
                it,
                LocationSearchHistory::class.java
            ) { LocationSearchHistory() }
        },
        { LocationSearchHistory() },
        false
    )

    /**
     * Reads as false until a value has been stored.
     */
    var locationServicesForceDisabled: Boolean by SharedPrefsDelegate.ofBool(
        cacheStorageProvider.prefs,
        "location.location_services_force_disabled",
        false,
        true
    )
}
