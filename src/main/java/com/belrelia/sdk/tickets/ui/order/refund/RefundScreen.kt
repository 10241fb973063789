/*
 * Shows how many of an order's tickets RefundViewModel counts as refundable and the message left
 * by a finished donation. It also shows a button that opens the donation screen for the order.
 */
package com.belrelia.sdk.tickets.ui.order.refund

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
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

internal object RefundScreen : AxsScreen<RefundViewModel> {

    @Composable
    override fun Show(model: RefundViewModel) {
        val controller = LocalAxsNavHostController.current
        // TicketsNavigation is fetched from Koin to reach the donate screen.
        val tickets = koinInject<TicketsNavigation>()
        val state by model.state.collectAsState()

        ToolbarScreenLayout(title = state.order?.event?.title.orEmpty(), showBackButton = true, onBack = { controller.navigateUp(true) }) {
            Column(Modifier.padding(16.dp)) {
                // refundableTickets is a getter, so the list is filtered again on each read.
                val count = state.refundableTickets.size
                Text("$count tickets can be refunded")
                state.message?.let { Text(it) }
                // With no order there is no button; with an order but no refundable ticket, the
                // button is shown disabled.
                state.order?.let { order ->
                    Button(enabled = count > 0, onClick = { controller.navigate(tickets.order.donate, order) }) { Text("Donate the refund") }
                }
            }
        }
    }
}
