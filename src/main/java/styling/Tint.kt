/*
 * Turns an optional colour int into a single-colour background tint for every state.
 */
package styling

import android.content.res.ColorStateList
import android.view.View

/**
 * Tints the view's background; a null tint leaves the background's own colour.
 */
fun View.setTint(tint: Int?) {
    backgroundTintList = tint?.let { ColorStateList.valueOf(it) }
}
