/*
 * Shows a raw numeric string with the currency symbol attached, without changing the stored text.
 * filter picks a prefix or suffix layout from CurrencyFormat.isSymbolOnStart. Each layout builds
 * the shown string and an OffsetMapping, so cursor and selection positions move correctly between
 * raw and shown text. Empty input is shown as it is, with no symbol.
 */
package com.belrelia.sdk.ui.utils.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.belrelia.sdk.shared.models.CurrencyFormat
import java.util.Currency

/** VisualTransformation Currency format. Converts raw string input into a formatted currency version */
class CurrencyMaskTransformation(currency: Currency) : VisualTransformation {
  private val currencyFormat = CurrencyFormat(currency)

  internal val symbol = currencyFormat.currencySymbol

  /**
   * Adds a space and the symbol after the last character, so '12' with symbol '€' becomes '12 €';
   * because text is only added after the raw characters, raw offsets need no shift.
   */
  private fun maskFilterEnd(text: AnnotatedString): TransformedText {
    var maskedNumber = ""
    // Append the symbol after the last character.
    for (i in 0 until text.text.length) {
      maskedNumber += text.text[i]
      if (i == text.text.length - 1) maskedNumber = "$maskedNumber $symbol"
    }
    val numberOffsetTranslator = object : OffsetMapping {
      override fun originalToTransformed(offset: Int): Int = offset

      // A position inside the added suffix maps back to the end of the raw text; for example,
      // offset 4 in '12 €' gives 2.
      override fun transformedToOriginal(offset: Int): Int = offset.coerceAtMost(text.text.length)
    }
    return TransformedText(AnnotatedString(maskedNumber), numberOffsetTranslator)
  }

  private fun maskFilterStart(text: AnnotatedString): TransformedText {
    var maskedNumber = ""
    // Prepend the symbol before the first character.
    for (i in 0 until text.text.length) {
      if (i == 0) maskedNumber = "$maskedNumber$symbol "
      maskedNumber += text.text[i]
    }
    val numberOffsetTranslator = object : OffsetMapping {
      // The prefix is only shown once there is at least one character.
      override fun originalToTransformed(offset: Int): Int =
        if (text.text.isEmpty()) offset else offset + symbol.length + 1

      // Subtracts the symbol and the space. With symbol '$', '12' is shown as '$ 12': offset 4
      // gives 2, and offset 0 gives -2, which is clamped to 0.
      override fun transformedToOriginal(offset: Int): Int =
        if (text.text.isEmpty()) offset else (offset - symbol.length - 1).coerceIn(0, text.text.length)
    }
    return TransformedText(AnnotatedString(maskedNumber), numberOffsetTranslator)
  }

  override fun filter(text: AnnotatedString): TransformedText =
    if (currencyFormat.isSymbolOnStart) maskFilterStart(text) else maskFilterEnd(text)
}
