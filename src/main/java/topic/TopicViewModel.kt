/*
 * Drives the topic screen from actions. Each action runs in a coroutine on the view model's scope,
 * applies its effect, and then reloads the remembered list's topics from the repository into
 * state. Until a LoadTopic arrives nothing is reloaded, and a toggle can only act on the tiles
 * state already holds, which start empty.
 */
package topic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.topic.TopicRepository
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import topics.TopicTile

/**
 * These are the actions onAction accepts; because the interface is sealed, its when covers every
 * case without an else.
 */
sealed interface TopicAction

/** Loads the topics of a topic list item for a screen type. */
data class LoadTopic(val item: Item, val screenType: TopicScreenType) : TopicAction

/** Switches a topic's subscription over, or each shown topic's when item is the list itself. */
data class ToggleSubscription(val item: Item) : TopicAction

data class TopicState(val items: List<TopicTile> = emptyList())

/** The topic screen's state: the loaded list's topics, each with its subscription. */
class TopicViewModel(private val repository: TopicRepository) : ViewModel() {
    val state = MutableStateFlow(TopicState())
    /**
     * Holds the last LoadTopic received, and a later one replaces it.
     */
    private var loaded: LoadTopic? = null

    fun onAction(action: TopicAction) {
        viewModelScope.launch {
            // Each matched tile is flipped from its own shown flag, so a whole-list toggle can
            // leave topics in different states.
            when (action) {
                is LoadTopic -> loaded = action
                is ToggleSubscription -> state.value.items.filter { it.item.id == action.item.id || action.item.id == loaded?.item?.id }
                    .forEach { repository.setFlag(repository.topicId(it.item), !it.isSubscribed()) }
            }
            loaded?.let { state.value = TopicState(repository.getScreenTopics(it.item.id.toInt(), it.screenType)) }
        }
    }

    /** Subscriptions are stored as they change, so nothing is left to save. */
    fun updateProgress() = Unit
}
