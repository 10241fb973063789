/*
 * Builds and binds the lineup's artist rows for a RecyclerView adapter that routes viewType here.
 * Creation makes a bare TextView. Each bind refills the text, colours and click listener, because
 * a recycled holder keeps the previous row's values. The tap asks ItemDestinations at tap time, so
 * support is judged then.
 */
package delegates

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.PaletteViewPainter
import com.synotec.presents.data.model.Item
import lineupadapter.LineupRow
import navigation.ItemDestinations
import v4.ColorPalette
import v4.PaletteColor

/**
 * The artist rows of the lineup (view type [viewType]): the item's title in the app's theme. A tap
 * opens the item when its type has a screen, else tells the user the content is not supported.
 */
class LineupItemDelegate(
    private val painter: PaletteViewPainter,
    private val colorPalette: ColorPalette,
    private val onItemClick: (Item) -> Unit,
    private val onUnsupported: () -> Unit,
    val viewType: Int,
) {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(TextView(parent.context).apply {
            // 56 dp in pixels, truncated: at density 2.75 that is 154 px, which gives side padding
            // of 51 px.
            minHeight = (56 * resources.displayMetrics.density).toInt()
            setPadding(minHeight / 3, 0, minHeight / 3, 0)
            gravity = android.view.Gravity.CENTER_VERTICAL
        })

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, row: LineupRow.Artist) {
        // The cast holds only for holders made by onCreateViewHolder.
        val title = (holder as Holder).title
        title.text = row.item.title
        painter.paint(title)
        title.setBackgroundColor(colorPalette.getColor(PaletteColor.BACKGROUND))
        title.setOnClickListener {
            if (ItemDestinations.destinationOf(row.item) != null) onItemClick(row.item) else onUnsupported()
        }
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)
}
