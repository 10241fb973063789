package app.event

import com.synotec.presents.data.model.Event
import providers.EventsProvider

/** An event's name, which an item's name is matched against, is its title. */
val Event.name: String get() = title

/** The events of every schedule that belong to this item. */
suspend fun EventsProvider.itemEvents(itemId: Long): List<Event> = getEvents(null).filter { it.itemId == itemId }
