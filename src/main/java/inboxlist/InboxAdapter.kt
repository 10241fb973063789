/*
 * Shows a submitted list of InboxNotification rows. ListAdapter diffs each new list against the
 * old one and updates only the rows that differ. A tap on a row goes to onClick, and a tap on its
 * delete button goes to onSelect.
 */
package inboxlist

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.source.databinding.ItemInboxMessageBinding
import inboxclicks.NotificationClickCallback

/** The inbox's messages, one row each: title (bold while unread), subtitle or text, and a delete button when deleting is on. */
class InboxAdapter(
    private val onClick: NotificationClickCallback,
    private val onSelect: NotificationSelectCallback,
) : ListAdapter<InboxNotification, InboxAdapter.RowHolder>(Diff) {

    class RowHolder(val binding: ItemInboxMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(ItemInboxMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val notification = getItem(position)
        with(holder.binding) {
            inboxTitle.text = notification.title
            // A null typeface keeps the default family and only switches between normal and bold
            // weight.
            inboxTitle.setTypeface(null, if (notification.read) Typeface.NORMAL else Typeface.BOLD)
            // An empty subtitle falls back to the text: subtitle "" with text "Doors open" shows
            // "Doors open".
            inboxText.text = notification.subtitle.ifEmpty { notification.text }
            inboxDelete.visibility = if (notification.isDeleteEnabled) View.VISIBLE else View.GONE
            // Listeners are set on every bind because holders are reused; each closure captures
            // the notification from this bind.
            inboxDelete.setOnClickListener { onSelect.invoke(notification) }
            root.setOnClickListener { onClick.invoke(notification) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<InboxNotification>() {
        /**
         * Same id means same row, so a message that turns read is redrawn in place instead of
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: InboxNotification, newItem: InboxNotification) = oldItem.id == newItem.id

        /**
         * Full equality, so any field change rebinds the row; when areAllRead flips, every row
         * differs and all rows are rebound.
         */
        override fun areContentsTheSame(oldItem: InboxNotification, newItem: InboxNotification) = oldItem == newItem
    }
}
