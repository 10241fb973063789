package app.favorites

import app.common.UiEvent
import app.events.EventGroup
import com.synotec.presents.data.model.Item

/** The search text changed. */
data class SearchQueryChanged(val query: String) : UiEvent

/** A group of the item's events was chosen. */
data class EventGroupSelected(val item: Item, val eventGroup: EventGroup) : UiEvent

/** A header item was chosen; its id is stored. */
data class HeaderItemSelected(val itemId: Int) : UiEvent

/** The menu's loading state. */
data class Priority(val isLoading: Boolean)
