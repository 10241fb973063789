/*
 * Builds topic tiles for the topic screens from a list item's children and keeps the user's
 * subscriptions in the DAO. getScreenTopics must run first: it fills the topics field that
 * syncTopics reads, subscribes the auto-subscribe topics the user has never set, and then marks
 * and filters the tiles. A registration update stores every choice locally before posting the
 * choices to the content service.
 */
package app.topic

import api.AppApi
import app.sync2.ContentItemsRepository
import config.AppConfig
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import topics.TopicTile
import topicsubscriptions.TopicSubscriptionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The content's topics (children of a topic list) with the user's stored subscriptions. */
class TopicRepository(
    private val items: ContentItemsRepository,
    private val subscriptions: TopicSubscriptionDao,
    private val api: () -> AppApi = { AppApi.create() },
) {
    // Holds the last list loaded by getScreenTopics; syncTopics works on this list, so it stays
    // empty until that call.
    private var topics: List<Item> = emptyList()

    /** The topics of list listId for screenType: BASE the visible ones, HIDDEN all, SUBSCRIBED the subscribed ones. */
    suspend fun getScreenTopics(listId: Int, screenType: TopicScreenType): List<TopicTile> {
        topics = items.getChildren(listId.toLong()).filter { it.itemType == "topic" }
        // Runs before the tiles are built, so auto-subscribed topics already show as subscribed.
        syncTopics()
        return withContext(Dispatchers.IO) { topics.map { topic -> TopicTile(topic).also { if (subscriptions.subscribed(topicId(topic)) == true) it.markSubscribed() } }
            .filter { tile ->
                when (screenType) {
                    // Only an explicit "false" hides a topic; a missing property counts as
                    // visible.
                    TopicScreenType.BASE -> tile.item.getExtraProperty(TopicVisibilityKey.TOPIC_VISIBILITY, "true") != "false"
                    TopicScreenType.HIDDEN -> true
                    TopicScreenType.SUBSCRIBED -> tile.isSubscribed()
                }
            } }
    }

    suspend fun setFlag(topic: String, enabled: Boolean) = withContext(Dispatchers.IO) { subscriptions.setSubscribed(topic, enabled) }

    /** Stores each topic's state as a Pulse registration sets it and sends the registration to the content service. */
    suspend fun updateRegistrations(registration: Map<String, Boolean>) {
        updateAll(registration.entries)
        // Posted only after the local store is updated; if the post fails, the stored choices
        // stay.
        api().postPulseRegistration(AppConfig.contentDomainId, AppConfig.environment.name, registration)
    }

    /** Stores each topic's choice, in the entries' order. */
    suspend fun updateAll(entries: Collection<Map.Entry<String, Boolean>>) = withContext(Dispatchers.IO) {
        entries.forEach { (topic, on) -> subscriptions.setSubscribed(topic, on) }
    }

    /** A topic whose AutoSubscribe is "true" starts subscribed until the user chooses. */
    suspend fun syncTopics() = withContext(Dispatchers.IO) {
        // A null subscription means the user has never chosen, so an explicit false is kept.
        // toBoolean is true only for "true", in any case.
        topics.filter { it.getExtraProperty(AutoSubscribeKey.AUTO_SUBSCRIBE, null).toBoolean() && subscriptions.subscribed(topicId(it)) == null }
            .forEach { subscriptions.setSubscribed(topicId(it), true) }
    }

    /** The id the subscription is kept under: the topic's TopicId, else its name. */
    fun topicId(topic: Item): String = topic.getExtraProperty(TopicIdKey.TOPIC_ID, null) ?: topic.name
}
