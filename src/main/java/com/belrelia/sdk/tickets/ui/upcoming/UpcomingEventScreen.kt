/*
 * Draws the upcoming orders from UpcomingEventViewModel's state and recomposes whenever that state
 * changes. One state can show loading text, an error with a retry that sends Reload back to the
 * model, an empty message, and one button per order. Picking an order opens the upcoming order
 * details screen with that order as its argument. The toolbar's back goes up, or finishes the
 * activity when nothing is left to go back to.
 */
package com.belrelia.sdk.tickets.ui.upcoming

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.compose.koinInject

internal object UpcomingEventScreen : AxsScreen<UpcomingEventViewModel> {

    @Composable
    override fun Show(model: UpcomingEventViewModel) {
        val controller = LocalAxsNavHostController.current
        val tickets = koinInject<TicketsNavigation>()
        val state by model.state.collectAsState()

        ToolbarScreenLayout(title = "Your events", showBackButton = true, onBack = { controller.navigateUp(true) }) {
            Column(Modifier.padding(16.dp)) {
                // Orders from an earlier history emission stay listed while a reload runs, so this
                // text can show above them.
                if (state.loading) Text("Loading")
                state.error?.let {
                    Text(it)
                    Button(onClick = { model.setEvent(UpcomingEventViewModel.Event.Reload) }) { Text("Retry") }
                }
                if (!state.loading && state.error == null && state.orders.isEmpty()) Text("No upcoming events")
                state.orders.forEach { order ->
                    TextButton(onClick = { controller.navigate(tickets.order.upcomingOrderDetails, order) }) {
                        Text("${order.event.title}: ${order.tickets.size} tickets")
                    }
                }
            }
        }
    }
}
