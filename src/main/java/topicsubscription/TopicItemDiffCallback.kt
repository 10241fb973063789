/*
 * Lets DiffUtil match rows by item id, then redraw a matched row when its item is unequal or its
 * subscription flag differs.
 */
package topicsubscription

import androidx.recyclerview.widget.DiffUtil
import topics.TopicTile

/** Topic rows are the same topic by item id, unchanged while item and subscription are. */
object TopicItemDiffCallback : DiffUtil.ItemCallback<TopicTile>() {
    override fun areItemsTheSame(oldItem: TopicTile, newItem: TopicTile) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TopicTile, newItem: TopicTile) =
        oldItem.item == newItem.item && oldItem.isSubscribed() == newItem.isSubscribed()
}
