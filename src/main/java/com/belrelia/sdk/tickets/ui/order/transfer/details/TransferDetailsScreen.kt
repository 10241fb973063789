/*
 * Shows the transfer details screen from the view model's collected state and wires up two
 * actions: recall sends the Recall event and records an analytics click, while back navigates up.
 * A one-time collector also navigates up when the view model emits TransferRecalled.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.tickets.analytics.TransferAnalytics
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import org.koin.compose.koinInject

object TransferDetailsScreen : AxsScreen<TransferDetailsViewModel> {

    @Composable
    override fun Show(model: TransferDetailsViewModel) {
        val controller: AxsNavHostController = LocalAxsNavHostController.current

        val state by model.state.collectAsState()

        val analytics = koinInject<TransferAnalytics>()

        UI(
            state,
            {
                model.setEvent(TransferDetailsContract.Event.Recall)
                // Reads the order from the latest collected state at the moment of the click.
                analytics.recallButtonClicked(state.order)
            },
            {
                controller.navigateUp(true)
            }
        )

        // Keyed on Unit, the collector starts once on entering composition and is not restarted by
        // recompositions.
        LaunchedEffect(key1 = Unit) {
            model.effect.collect {
                when (it) {
                    TransferDetailsContract.Effect.TransferRecalled -> {
                        controller.navigateUp()
                    }
                }
            }
        }
    }
}
