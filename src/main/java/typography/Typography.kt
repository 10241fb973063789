/*
 * An extension callable as view.applyTypeface(style), replacing any typeface set before.
 */
package typography

import android.widget.TextView
import fonts.FontStyle

/** Draws the text in [font]'s typeface. */
fun TextView.applyTypeface(font: FontStyle) {
    typeface = font.typeface
}
