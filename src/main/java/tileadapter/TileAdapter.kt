/*
 * Shows items as plain text tiles. submitList replaces the whole list and redraws every row. Each
 * bind sets the title, paints the view, and wires the click, long-click and touch callbacks to
 * that row's item.
 */
package tileadapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsManager
import com.google.firebase.messaging.PaletteViewPainter
import com.synotec.presents.data.model.Item

/**
 * The tiles of a tile menu: one titled view per item, painted in the app's theme. A null long
 * click handler leaves the tiles without a long click action.
 */
class TileAdapter(
    private val painter: PaletteViewPainter,
    private val webClient: WebViewClient,
    private val onClick: (Item) -> Unit,
    private val onLongClick: ((Item) -> Unit)?,
    private val onTouched: (Item) -> Unit,
    private val analyticsManager: AnalyticsManager,
) : RecyclerView.Adapter<TileAdapter.TileHolder>() {

    private var tiles: List<Item> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<Item>) {
        // Keeps the caller's list reference; there is no diffing, so every row rebinds.
        tiles = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tiles.size

    /**
     * Tiles are at least 96dp tall, converted by screen density; for example, a density of 2.0
     * gives 192 px.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
        TileHolder(TextView(parent.context).apply { minHeight = (96 * resources.displayMetrics.density).toInt() })

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = tiles[position]
        holder.title.text = item.title
        PaletteViewPainter.paint(painter, holder.title)
        holder.title.setOnClickListener { onClick(item) }
        val longClick = onLongClick
        // Rewired on every bind because holders are reused; with no handler, the listener is
        // cleared and long clicks are turned off.
        holder.title.setOnLongClickListener(longClick?.let { { _ -> it(item); true } })
        holder.title.isLongClickable = longClick != null
        // Reports the press start and returns false, so clicks and long clicks still fire.
        holder.title.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) onTouched(item)
            false
        }
    }

    class TileHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
