/*
 * Tells a GridLayoutManager how many columns each adapter position spans, reading the manager's
 * tile grid afresh on every call.
 */
package tilemenu

import androidx.recyclerview.widget.GridLayoutManager
import com.synotec.source.feature.menu.tile.TileGridLayoutManager

/**
 * Spans follow the manager's current tile grid: a tile without a size takes one column, and no
 * tile takes more than the grid has.
 */
class TileSpanSizeLookup(private val layoutManager: TileGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val grid = layoutManager.tileGridMenuItem
        // For example, a size of 4 in a 3-column grid gives 3, and a column count of 0 still
        // allows a span of 1.
        return (grid.spanSizes.getOrNull(position) ?: 1).coerceIn(1, grid.columnCount.coerceAtLeast(1))
    }
}
