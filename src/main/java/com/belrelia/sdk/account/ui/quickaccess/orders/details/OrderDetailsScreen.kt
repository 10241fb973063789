/*
 * Shows one order. Show takes the navigator and the view model's state and hands them to UI; back
 * goes up the navigation stack and reloads go through the model. UI titles the toolbar with the
 * order's unique id once the order is known and shows any error text above the content. It then
 * passes the loading flag, the order and a reload callback to AxsLoadableScreen, whose content
 * lambda receives the order.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import java.text.DateFormat

/** An order of the account's order history: its event, date, and each ticket with its status. */
internal object OrderDetailsScreen : AxsScreen<OrderDetailsViewModel> {

    @Composable
    override fun Show(model: OrderDetailsViewModel) {
        val navigator = LocalAxsNavHostController.current
        val state by model.state.collectAsState()
        // Remembered per model, so the same setEvent reference goes to UI on every recomposition
        // instead of a new one each time.
        UI(state, remember(model) { model::setEvent }, navigateBack = { navigator.navigateUp() })
    }
}

@Composable
internal fun UI(
    state: OrderDetailsViewModel.State,
    onEvent: (OrderDetailsViewModel.Event) -> Unit,
    navigateBack: () -> Unit,
) {
    // Remembered, so one formatter serves every recomposition; it uses the default locale's medium
    // date and short time.
    val dateFormat = remember { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }
    ToolbarScreenLayout(title = state.order?.let { "Order ${it.uniqueOrderId}" } ?: "Order", showBackButton = true, onBack = navigateBack) {
        state.error?.let { Text(it, Modifier.padding(16.dp)) }
        AxsLoadableScreen(state.loading, state.order, onReload = { onEvent(OrderDetailsViewModel.Event.Reload) }) { order ->
            Column(Modifier.padding(16.dp)) {
                Text(order.event.title)
                // An event with no date skips the date line.
                order.event.date.date?.let { Text(dateFormat.format(it)) }
                Text("${order.tickets.size} tickets")
                // Each ticket is shown as its id and status; a ticket without a status shows
                // Unknown.
                order.tickets.forEach { ticket -> Text("${ticket.id}: ${ticket.status ?: "Unknown"}") }
            }
        }
    }
}
