/*
 * Builds topic tiles and marks those whose topic id appears in subscriptions; every element of
 * topics must be an Item, or the cast throws.
 */
package topiclist

import app.topic.TopicRepository
import com.synotec.presents.data.model.Item
import topics.TopicTile

/** A topic list as the topic screen shows it: each topic a tile, marked when the subscribed topic ids hold its id. */
class TopicListBuilder(private val repository: TopicRepository) {
    fun merge(topics: List<*>, subscriptions: List<*>): List<TopicTile> =
        topics.map { topic -> TopicTile(topic as Item).also { if (repository.topicId(topic) in subscriptions) it.markSubscribed() } }
}
