/*
 * Collects an item's events, renders them with the item's content as HTML and posts the result to
 * the view model's label. When showEvents is true it first reloads the favorite schedule ids and
 * rebuilds linkedEvents on the view model.
 */
package app.event

import android.content.Context
import com.synotec.presents.data.model.Item
import content.buildEventsHtml
import content.buildHtml
import mapping.toEventModel

class LinkEventsCoroutine(
    private val showEvents: Boolean,
    private val viewModel: EventsViewModel,
    private val item: Item,
    private val context: Context,
    private val linkByName: Boolean,
    private val scheduleId: Long?,
) {
    suspend operator fun invoke() {
        // When showEvents is false, favorites and linkedEvents are left as they were, and
        // hasEvents below is false, so the plain content page is rendered.
        if (showEvents) {
            viewModel.favoriteScheduleIds = viewModel.favoritesRepository.getFavorites()
                .map { favorite ->
                    favorite.product.id
                }
                .toMutableList()
            val itemEvents = viewModel.eventsProvider.itemEvents(item.id)
            // For item events [A, B] and fallback events named like the item [B, C], the stored
            // list becomes [A, B, C].
            val linkedEvents = if (linkByName) {
                // Events of the fallback schedule are linked when their name matches the item's name
                val eventsByName = viewModel.eventsProvider.getEvents(scheduleId).filter { event ->
                    event.name.equals(item.name, ignoreCase = true)
                }
                itemEvents + eventsByName
            } else {
                itemEvents
            }
            // distinct compares with equals and keeps the first occurrence, so the item's own
            // events stay in front.
            viewModel.linkedEvents = linkedEvents.distinct()
        }
        val events = viewModel.linkedEvents.map { event ->
            viewModel.itemsProvider.toEventModel(event)
        }
        val hasEvents = showEvents && events.isNotEmpty()
        val content = viewModel.repository.content(item.content)
        // postValue is used because this runs on the io dispatcher, off the main thread.
        viewModel.label.postValue(
            if (hasEvents) {
                buildEventsHtml(
                    viewModel.adsProvider,
                    viewModel.aegDateTimeFormatter,
                    content,
                    events,
                    viewModel.favoriteScheduleIds,
                    context.getString(2132082737),
                    context.getString(2132082739),
                )
            } else {
                buildHtml(content)
            }
        )
    }
}
