/*
 * Keeps the account's home location, appearance and distance unit in the storage provider's
 * preferences through property delegates, so reading or assigning a property reads or writes its
 * key. The location is stored as JSON with one Gson instance, and the enums are stored by constant
 * name.
 */
package com.belrelia.sdk.account.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson

/**
 * Persists the account settings: home location, appearance and distance unit.
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) {

    private val gson: Gson = Gson()

    /** Null while no home location was saved or the stored one can't be read. */
    var homeLocation: AXSLocation? by SharedPrefsDelegate.ofObj(
        cacheStorageProvider.prefs,
        "account.home_location",
        { gson.toJson(it) },
        { SharedPrefsDelegate.fromJsonOrDefault<AXSLocation?>(gson, it, AXSLocation::class.java) { null } },
        { null },
        false
    )

    /**
     * Reads as Auto when nothing is stored or the stored name matches no constant.
     */
    var appearance: AXSAppearance by enumPref(cacheStorageProvider, "account.appearance", AXSAppearance.Auto)

    /**
     * Same rule with Kilometre: a stored name that is no AXSDistanceUnit constant reads as
     * Kilometre.
     */
    var distanceUnit: AXSDistanceUnit by enumPref(cacheStorageProvider, "account.distance_unit", AXSDistanceUnit.Kilometre)

    /** Stored by name; an unknown name reads as [default]. */
    private inline fun <reified E : Enum<E>> enumPref(provider: CacheStorageProvider, key: String, default: E) =
        SharedPrefsDelegate.ofObj(
            provider.prefs,
            key,
            { it.name },
            { name -> enumValues<E>().firstOrNull { it.name == name } ?: default },
            { default },
            false
        )
}
