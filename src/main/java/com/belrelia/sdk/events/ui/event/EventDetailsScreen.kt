/*
 * Shows the view model's loadable event through AxsLoadableScreen, with reload handed over as the
 * retry. Each artist name navigates to the events plugin's artistDetails destination, with the
 * artist itself as the argument.
 */
package com.belrelia.sdk.events.ui.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen

/** An event's page: its title and date, the tags it was reached by, and its artists, each opening its page. */
internal object EventDetailsScreen : AxsScreen<EventDetailsViewModel> {

    @Composable
    override fun Show(model: EventDetailsViewModel) {
        val state by model.event.collectAsState()
        val controller = LocalAxsNavHostController.current
        AxsLoadableScreen(state is AxsLoadable.Loading, (state as? AxsLoadable.Loaded)?.data, model::reload) { event ->
            Column(Modifier.padding(16.dp)) {
                Text(event.title)
                // The date line appears only when the event's date carries a date, printed with
                // its toString.
                event.date.date?.let { Text(it.toString()) }
                // Tags are shown exactly as the route gave them.
                model.tags?.let { Text(it) }
                // A null artist list shows no names.
                event.artists.orEmpty().forEach { artist ->
                    Text(artist.name, Modifier.clickable { controller.navigate(AXSSdk.events.navigation.artistDetails, artist) })
                }
            }
        }
    }
}
