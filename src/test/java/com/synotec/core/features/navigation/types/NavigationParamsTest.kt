/*
 * Checks NavigationParams in two ways. Built from a deep link's query, it trims values, splits the
 * comma list and drops blank entries and numbers that do not parse. It also survives a trip
 * through a Parcel intact. Equality is by value, so each expectation is a NavigationParams built
 * in the constructor's own parameter order.
 */
package com.synotec.core.features.navigation.types

import android.net.Uri
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationParamsTest {
    @Test
    fun linkParametersAreTrimmedAndBadNumbersDropped() {
        // " band " is trimmed to "band", and "a, ,b" gives a and b with the blank entry dropped. "
        // 2" is trimmed and read as 2, and the value that is not a number becomes null.
        val params = NavigationParams(Uri.parse("app://menu?search=%20band%20&filters=a,%20,b&anchor=x&tab=%202&day=fri"))
        assertEquals(NavigationParams("band", listOf("a", "b"), null, "fri", null, 2), params)
        // A link without a query equals the all-default instance.
        assertEquals(NavigationParams(), NavigationParams(Uri.parse("app://menu")))
    }

    @Test
    fun paramsSurviveParcel() {
        val params = NavigationParams("band", listOf("a"), 3, null, "main", null)
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(params, 0)
            // The position is reset to the start so the read sees what was just written.
            parcel.setDataPosition(0)
            // The typed readParcelable form, with the class's own loader.
            assertEquals(params, parcel.readParcelable(NavigationParams::class.java.classLoader, NavigationParams::class.java))
        } finally {
            // Recycled in finally, so a failed assertion still returns the parcel.
            parcel.recycle()
        }
    }
}
