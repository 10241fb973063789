/*
 * A RecyclerView list adapter whose rows are built and filled by a content factory. The diff
 * callback passed in decides how list changes are applied. Every row has the same view type, so
 * any holder can show any topic.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import content.ContentTypeFactory
import topics.TopicTile

/** The topics of a subscription screen, one row each with its subscription; links in a topic's text go to onLink. */
class SubscriptionAdapter(
    diffCallback: DiffUtil.ItemCallback<TopicTile>,
    private val factory: ContentTypeFactory,
    private val onLink: (String) -> Unit,
) : ListAdapter<TopicTile, SubscriptionAdapter.RowHolder>(diffCallback) {

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(factory.createRow(parent))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val topic = getItem(position)
        /**
         * Sets title, content and subscription state on every bind, because a reused row may last
         * have shown another topic.
         */
        factory.bindRow(holder.row, topic.item.title, topic.item.content, topic.isSubscribed(), onLink)
    }
}
