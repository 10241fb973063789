/*
 * Gives a RecyclerView a tile grid layout manager and, when the spacing is positive, an
 * equal-offset decoration, both taken from the item's settings.
 */
package listdecor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.TileColumnCountKey
import app.config.TileSpacingKey
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.tile.TileGridLayoutManager
import menuitems.TileGridMenuItem

/** Lays a menu's list out as its item's tile grid: the configured columns, with the configured spacing (dp) around each tile. */
object RecyclerDecorator {
    fun decorate(recyclerView: RecyclerView, item: Item) {
        // A column count of 0 or less becomes 1, so the grid always has a column.
        val columns = TileColumnCountKey.INSTANCE.evaluate(item, null).coerceAtLeast(1)
        recyclerView.layoutManager = TileGridLayoutManager(recyclerView.context, TileGridMenuItem(columns))
        // Converts dp to pixels and truncates: 8 dp at density 2.625 gives 21 px.
        val spacing = (TileSpacingKey.INSTANCE.evaluate(item, null) * recyclerView.resources.displayMetrics.density).toInt()
        if (spacing > 0) {
            recyclerView.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        // Half the spacing goes on each side: at 21 px each tile gets 10, so
                        // neighbouring tiles are 20 px apart and the outer edges get 10.
                        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
                    }
                },
            )
        }
    }
}
