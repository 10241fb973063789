/*
 * Checks that CurrencyFormat uses the symbol the locale shows for the currency, and places it
 * before the amount for USD in the US and after it for EUR in Germany.
 */
package com.belrelia.sdk.shared.models

import java.util.Currency
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CurrencyFormatTest {
    @Test
    fun symbolSideFollowsTheLocale() {
        val dollars = CurrencyFormat(Currency.getInstance("USD"), Locale.US)
        assertEquals("$", dollars.currencySymbol)
        assertTrue(dollars.isSymbolOnStart)

        val euros = CurrencyFormat(Currency.getInstance("EUR"), Locale.GERMANY)
        assertEquals("€", euros.currencySymbol)
        assertFalse(euros.isSymbolOnStart)
    }
}
