/*
 * Sets the overscroll look of a fragment's list. When disabled, it turns overscroll off and
 * returns before any factory is set. When enabled, it installs a factory whose effects take the
 * accent colour, read as each effect is created.
 */
package effects

import android.widget.EdgeEffect
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import v4.ColorPalette
import v4.PaletteColor

/** The list's overscroll glow in the palette's accent colour, or no overscroll effect when not enabled. */
fun Fragment.applyEdgeEffect(recyclerView: RecyclerView, colorPalette: ColorPalette, enabled: Boolean) {
    if (!enabled) {
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        return
    }
    recyclerView.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int) =
            EdgeEffect(view.context).apply { color = colorPalette.getColor(PaletteColor.ACCENT) }
    }
}
