package com.belrelia.sdk.cache

import android.content.SharedPreferences

/**
 * Gives the SDK's caches the preferences they persist to.
 */
interface CacheStorageProvider {
    val prefs: SharedPreferences
}
