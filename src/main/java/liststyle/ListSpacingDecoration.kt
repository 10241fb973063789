/*
 * Sets the same bottom offset on every row through getItemOffsets.
 */
package liststyle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves a small gap under each row of a list, the last one as well. */
class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // One dp cut down to whole pixels: density 2.625 gives 2 px, 3.0 gives 3 px, and a density
        // below 1 gives no gap.
        outRect.bottom = view.resources.displayMetrics.density.toInt()
    }
}
