/*
 * Draws the artist page from two layers of state. The outer flow holds the contract State, and its
 * inner flows for the artist, event count, sort order and event pages are each collected on their
 * own. The header and list appear only once the artist is Loaded, and every tap goes back to the
 * model as an Event.
 */
package com.belrelia.sdk.events.ui.artist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.events.ui.venue.rememberEvents
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen

/**
 * An artist's page: its name, the count of its events, their order (where the service sorts them)
 * and the events, each opening its details through ArtistDetailsDirections.
 */
internal object ArtistDetailsScreen : AxsScreen<ArtistDetailsViewModel> {

    @Composable
    override fun Show(model: ArtistDetailsViewModel) {
        // When a sort change sets a new State with a new allEvents flow, this read recomposes the
        // page.
        val state by model.state.collectAsState()
        val navigate = LocalNavigator.current
        // Kept across recompositions, so all rows share one directions object.
        val directions = remember { ArtistDetailsDirections() }
        val artistState by state.artistState.collectAsState()
        // Only Loading counts as loading, and the content gets the artist only when it is Loaded.
        // Reload is handed over as the retry action.
        AxsLoadableScreen(
            artistState is AxsLoadable.Loading,
            (artistState as? AxsLoadable.Loaded)?.data,
            { model.setEvent(ArtistDetailsContract.Event.Reload) },
        ) { artist ->
            val count by state.allEventsCount.collectAsState(0)
            // Keyed to the flow itself, so a new order drops the shown rows and pages again from
            // offset 0.
            val events = rememberEvents(state.allEvents)
            LazyColumn {
                item {
                    Column(Modifier.padding(16.dp)) {
                        Text(artist.name)
                        Text("$count events")
                        if (state.sortSupported) {
                            val order by state.sortOrder.collectAsState(null)
                            Row {
                                AXSSortOrder.entries.forEach {
                                    // The button for the current order is disabled. While the
                                    // order is still null, every button stays enabled.
                                    TextButton({ model.setEvent(ArtistDetailsContract.Event.ChangeSortOrder(it)) }, enabled = it != order) { Text(it.name) }
                                }
                            }
                        }
                    }
                }
                items(events.count) { index ->
                    val event = (events(index) as? AxsLoadable.Loaded)?.data ?: return@items
                    // The event that opens carries only the search result's id and title.
                    Text(
                        event.title,
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                            .clickable { navigate(directions.event(AXSEvent(event.id, event.title))) },
                    )
                }
            }
        }
    }
}
