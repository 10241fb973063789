/*
 * An object form of the applyTypeface extension that assigns the style's typeface to the view.
 */
package uikit

import android.widget.TextView
import fonts.FontStyle

/** Sets a font style on a text view. */
object FontStyleApplier {
    fun apply(view: TextView, fontStyle: FontStyle) {
        view.typeface = fontStyle.typeface
    }
}
