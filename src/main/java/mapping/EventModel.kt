/*
 * Maps a content Event onto the fields the event page lists, as an extension on ItemsProvider.
 */
package mapping

import com.synotec.presents.data.model.Event
import providers.ItemsProvider

/** An event as the event page lists it; [favoriteId] is the schedule entry a favourite marks. */
data class EventModel(
    val favoriteId: Int,
    val title: String,
    val startAtMillis: Long,
    val endAtMillis: Long?,
    val venue: String?,
)

/**
 * The event's id becomes favoriteId through toInt, which keeps the low 32 bits; the other fields
 * are copied unchanged.
 */
fun ItemsProvider.toEventModel(event: Event): EventModel =
    EventModel(event.id.toInt(), event.title, event.startAtMillis, event.endAtMillis, event.venue)
