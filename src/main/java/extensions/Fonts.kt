/*
 * Only the typeface changes; size and colour stay as they were set.
 */
package extensions

import android.widget.TextView
import fonts.FontStyle

/** Draws the text in [font]'s typeface. */
fun TextView.applyFont(font: FontStyle) {
    typeface = font.typeface
}
