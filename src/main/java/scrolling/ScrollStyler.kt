/*
 * Applies a menu's indicator setting to a RecyclerView's vertical scrollbar, turning it on or off.
 */
package scrolling

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import v4.ColorPalette
import v4.PaletteColor

/** A screen list's scroll indicator: shown or not, in the palette's accent colour. */
object ScrollStyler {
    fun style(fragment: Fragment, recyclerView: RecyclerView, colorPalette: ColorPalette, showIndicator: Boolean) {
        recyclerView.isVerticalScrollBarEnabled = showIndicator
        // The thumb drawable setter exists only from API 29 (Q); older devices, or a hidden bar,
        // keep the default thumb.
        if (showIndicator && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            recyclerView.verticalScrollbarThumbDrawable = ColorDrawable(colorPalette.getColor(PaletteColor.ACCENT))
        }
    }
}
