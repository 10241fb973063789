/*
 * Derives a currency's symbol, and the side of the number it stands on, from the JDK's currency
 * formatter for the locale.
 */
package com.belrelia.sdk.shared.models

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * How amounts of [currency] are written in the default locale: its symbol and on which side of
 * the number it stands.
 */
class CurrencyFormat(currency: Currency, locale: Locale = Locale.getDefault()) {
    private val format = NumberFormat.getCurrencyInstance(locale).also { it.currency = currency }

    val currencySymbol: String = currency.getSymbol(locale)

    /**
     * The symbol counts as leading when the formatter's positive prefix contains it; a formatter
     * that is not a DecimalFormat is treated as leading.
     */
    val isSymbolOnStart: Boolean =
        (format as? DecimalFormat)?.positivePrefix?.contains(currencySymbol) ?: true
}
