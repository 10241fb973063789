/*
 * Offsets are in pixels: 0 means the bars are fully shown, and the bars' summed height means they
 * are fully hidden.
 */
package topbars

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves a screen's top bars with its list: they slide up as the list scrolls down and come back
 * as it scrolls up. Each screen's offset is kept under its item id, so a screen shown again puts
 * its bars back where they were.
 */
class TopBarsScrollManager {
    /**
     * Entries are kept per item id for the manager's lifetime and are never removed.
     */
    private val offsets = HashMap<Long, Int>()

    fun attach(itemId: Long, recyclerView: RecyclerView, bars: List<View>) {
        apply(bars, offsets[itemId] ?: 0)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The height is read on every scroll, so bars that were not laid out at attach
                    // time, or that later change size, are counted now.
                    val height = bars.sumOf { it.height }
                    // For example, with bars of 56 and 48 px, a stored 90 plus dy 30 clamps to
                    // 104, and dy -200 clamps to 0.
                    val offset = ((offsets[itemId] ?: 0) + dy).coerceIn(0, height)
                    offsets[itemId] = offset
                    apply(bars, offset)
                }
            },
        )
    }

    private fun apply(bars: List<View>, offset: Int) {
        for (bar in bars) bar.translationY = -offset.toFloat()
    }
}
