/*
 * Renders LineupRow lists through two delegates, one per row kind. The view type each delegate
 * reports decides which one creates and binds a holder, so the two types must differ. When
 * attached, the adapter finds the fragment holding the list and, if that fragment provides a fast
 * scroller, feeds it each row's letter.
 */
package lineupadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import delegates.LineupItemDelegate
import fastscroll.FastScrollerHost
import menuadapter.DividerDelegate

/**
 * The lineup list: section dividers and artist rows. Attached to its list, it sets up the fast
 * scroller of the screen that hosts the list with each row's letter.
 */
class LineupAdapter(
    diffCallback: DiffUtil.ItemCallback<LineupRow>,
    private val dividerDelegate: DividerDelegate,
    private val itemDelegate: LineupItemDelegate,
) : ListAdapter<LineupRow, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LineupRow.Section -> dividerDelegate.viewType
        is LineupRow.Artist -> itemDelegate.viewType
    }

    /**
     * Any view type other than the divider's goes to the artist delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == dividerDelegate.viewType) dividerDelegate.onCreateViewHolder(parent) else itemDelegate.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is LineupRow.Section -> dividerDelegate.onBindViewHolder(holder, row)
            is LineupRow.Artist -> itemDelegate.onBindViewHolder(holder, row)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // findFragment throws when the list is not inside a fragment's view; runCatching turns
        // that into no host, and so no fast scroller.
        val host = runCatching { FragmentManager.findFragment<Fragment>(recyclerView) }.getOrNull() as? FastScrollerHost
        // Reads currentList when called, so the indicators follow each newly submitted list; a
        // null letter, or a position past the end, gives no indicator.
        host?.getFastScroller()?.setupWithRecyclerView(recyclerView, { position ->
            currentList.getOrNull(position)?.letter?.let { FastScrollItemIndicator.Text(it) }
        })
    }
}
