/*
 * Lays out a loaded venue in one LazyColumn and leaves every side effect to the callbacks passed
 * in. Navigation goes through onNavigate, which receives a function from VenueDetailsDirections to
 * a NavDirection. The rows come from PagedItems, a PagingDataPresenter that copies the loaded
 * items into Compose state and whose index reads tell Paging how far the list has scrolled.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.navigation.NavDirection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * A loaded venue: its name and address (opening the map), phone and share actions, then the count
 * of its events and the events themselves, each opening its details.
 */
@Composable
internal fun Loaded(
    venue: AXSVenue,
    events: Flow<PagingData<AXSEvent>>,
    eventsCount: Int,
    onOpenVenueOnMap: (AXSVenue) -> Unit,
    onCall: (String) -> Unit,
    onNavigate: ((VenueDetailsDirections) -> NavDirection) -> Unit,
    onShareVenue: (AXSVenue) -> Unit,
) {
    val shown = rememberEvents(events)
    // An event row's click: the event bound to the event's callback (VenueDetailsDeferred, variant 0; VenueDetailsEventAction, variant 1).
    val openEvent = object : (Any?) -> Any? {
        // Any argument that is not an AXSEvent makes the cast throw.
        override fun invoke(event: Any?): Any = onNavigate { navigateToEvent(event as AXSEvent, it) }
    }
    LazyColumn {
        item {
            Column(Modifier.padding(16.dp)) {
                Text(venue.name)
                // Shown only when both the location and its address line exist; the tap passes the
                // whole venue.
                venue.location?.addressLine?.let { Text(it, Modifier.clickable { onOpenVenueOnMap(venue) }) }
                venue.phone?.let { phone -> TextButton(onClick = { onCall(phone) }) { Text(phone) } }
                // Share appears only when the venue has a url.
                if (venue.url != null) TextButton(onClick = { onShareVenue(venue) }) { Text("Share") }
                Text("$eventsCount events")
            }
        }
        item(content = VenueAllEventsItem)
        items(shown.count) { index ->
            val event = shown(index)
            Text(
                event.title,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp).clickable { VenueDetailsDeferred(VenueDetailsEventAction(1, openEvent), event, 0).invoke() },
            )
        }
    }
}

// The events of the pages loaded so far; showing the last one asks for the next page. A new
// stream starts the list again.
@Composable
internal fun <T : Any> rememberEvents(events: Flow<PagingData<T>>): PagedItems<T> {
    val items = remember(events) { PagedItems<T>() }
    // collectLatest drops the previous PagingData when a refresh sends a new one, so only the
    // latest generation fills the presenter.
    LaunchedEffect(events) { events.collectLatest { items.collectFrom(it) } }
    return items
}

internal class PagedItems<T : Any> : PagingDataPresenter<T>() {
    private val shown = mutableStateListOf<T>()

    init {
        // Each update replaces the whole list with the snapshot's loaded items, so count always
        // equals the number of rows loaded so far.
        addOnPagesUpdatedListener { shown.clear(); shown.addAll(snapshot().items) }
    }

    val count: Int get() = shown.size

    /**
     * get is called only for its side effect of telling Paging this index was shown, so it can
     * load the next page. The row itself comes from the state list, so Compose tracks the read.
     */
    operator fun invoke(index: Int): T {
        get(index)
        return shown[index]
    }

    /**
     * Left empty because the pages-updated listener rebuilds the whole list instead of applying
     * each event.
     */
    override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
}
