/*
 * Hosts the donation page: it hands the collected state, a back action and the model's setEvent to
 * UI, and listens for the model's effects.
 */
package com.belrelia.sdk.tickets.ui.order.donate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** The donations page of an order's refund; it closes once the donation is made. */
object DonateScreen : AxsScreen<DonateViewModel> {

    @Composable
    override fun Show(model: DonateViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()

        UI(state, onBack = { controller.navigateUp(true) }, sendEvent = model::setEvent)

        // Keyed on Unit, the collector starts once when the screen enters composition and is
        // cancelled when it leaves; GoBack navigates up without the argument the back button
        // passes.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    DonateContract.Effect.GoBack -> controller.navigateUp()
                }
            }
        }
    }
}
