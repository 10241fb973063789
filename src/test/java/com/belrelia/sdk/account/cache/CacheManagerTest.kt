/*
 * Checks CacheManager's persistence through a CacheStorageProvider backed by Robolectric
 * SharedPreferences. Values set on one instance are read back by a new instance over the same
 * prefs. Stored strings that can't be parsed yield a null home location and the Kilometre unit.
 */
package com.belrelia.sdk.account.cache

import android.content.Context
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("test", Context.MODE_PRIVATE)
    private val storage = object : CacheStorageProvider { override val prefs = this@CacheManagerTest.prefs }

    @Test
    fun settingsSurviveANewCacheManager() {
        CacheManager(storage).apply {
            homeLocation = AXSLocation(51.5, -0.1)
            distanceUnit = AXSDistanceUnit.Mile
        }
        val reread = CacheManager(storage)
        assertEquals(AXSLocation(51.5, -0.1), reread.homeLocation)
        assertEquals(AXSDistanceUnit.Mile, reread.distanceUnit)
    }

    @Test
    fun unreadableValuesFallBackToDefaults() {
        // commit() writes synchronously, so the unreadable values are in place before the
        // CacheManager below reads them.
        prefs.edit().putString("account.home_location", "{not json").putString("account.distance_unit", "Furlong").commit()
        val cache = CacheManager(storage)
        assertNull(cache.homeLocation)
        assertEquals(AXSDistanceUnit.Kilometre, cache.distanceUnit)
    }
}
