package menuadapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsManager
import com.google.firebase.messaging.PaletteViewPainter
import fonts.FontsProvider
import mixedmenu.MixedMenuRow
import v4.ColorPalette
import v4.PaletteColor
import webclient.LocalWebClientFactory

/**
 * The rows of a mixed menu: one titled view per child, painted in the app's theme, a favourite in
 * bold and the accent colour. A child of type "login", "inbox" or "livenow" (type names assumed)
 * opens the sign-in, the inbox or its live link ("Url") on a tap; the list opens at the anchored row.
 */
class MixedMenuAdapter(
    private val localWebClientFactory: LocalWebClientFactory,
    private val colorPalette: ColorPalette,
    private val painter: PaletteViewPainter,
    private val fontsProvider: FontsProvider,
    private val onLogin: () -> Unit,
    private val onInbox: () -> Unit,
    private val scrollTo: (Int) -> Unit,
    private val onLiveNow: (String) -> Unit,
    private val analyticsManager: AnalyticsManager,
) : RecyclerView.Adapter<MixedMenuAdapter.RowHolder>() {

    private var rows: List<MixedMenuRow> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<MixedMenuRow>) {
        rows = items
        notifyDataSetChanged()
        rows.indexOfFirst { it.anchored }.takeIf { it >= 0 }?.let(scrollTo)
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(TextView(parent.context).apply { minHeight = (56 * resources.displayMetrics.density).toInt() })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val item = row.item
        holder.title.text = item.title
        PaletteViewPainter.paint(painter, holder.title)
        if (row.favorite) {
            holder.title.typeface = fontsProvider.bold().typeface
            holder.title.setTextColor(colorPalette.getColor(PaletteColor.ACCENT))
        }
        holder.title.isSelected = row.favorite
        val onTap: (() -> Unit)? = when (item.itemType) {
            "login" -> onLogin
            "inbox" -> onInbox
            "livenow" -> item.extraProperties["Url"]?.let { link -> { onLiveNow(link) } }
            else -> null
        }
        holder.title.setOnClickListener(onTap?.let { tap -> { _ -> analyticsManager.trackScreen(item.title, item.itemType); tap() } })
        holder.title.isClickable = onTap != null
    }

    class RowHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
