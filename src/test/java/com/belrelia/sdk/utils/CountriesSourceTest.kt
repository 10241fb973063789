/*
 * Checks CountriesSource.parsePhoneNumber. A number with a leading + splits into its calling code
 * and national digits. A number without one is read in the device's country only when the second
 * argument allows it, and gives null otherwise. The default locale is pinned to US so the device's
 * country is fixed; the old locale is restored after each test.
 */
package com.belrelia.sdk.utils

import com.belrelia.sdk.shared.models.AXSPhoneNumber
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class CountriesSourceTest {
    private val source = CountriesSource()
    /**
     * Captured when the instance is made, before setUp changes the default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun numbersSplitIntoCallingCodeAndNationalNumber() {
        assertEquals(AXSPhoneNumber(44, "2079460958"), source.parsePhoneNumber("+44 20 7946 0958", false))
        // A contact's number without a calling code is read as one of the device's country.
        assertEquals(AXSPhoneNumber(1, "2015550123"), source.parsePhoneNumber("(201) 555-0123", true))
        // The same number, without the device-country fallback, has no calling code to split on.
        assertNull(source.parsePhoneNumber("(201) 555-0123", false))
        // Text with no digits gives null even with the fallback.
        assertNull(source.parsePhoneNumber("not a number", true))
    }
}
