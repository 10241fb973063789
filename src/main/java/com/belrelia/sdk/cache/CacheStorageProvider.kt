/*
 * Caches depend on this interface rather than on where their preferences live.
 */
package com.belrelia.sdk.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * Gives the SDK's caches the preferences they persist to.
 */
interface CacheStorageProvider {
    val prefs: SharedPreferences
}

/** A cache's storage in the app's private preferences of that [name]. */
fun preferencesStorage(context: Context, name: String): CacheStorageProvider = object : CacheStorageProvider {
    // Opened once when the provider is made; MODE_PRIVATE keeps the file to this app.
    override val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
