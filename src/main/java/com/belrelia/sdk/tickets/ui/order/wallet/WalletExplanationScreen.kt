/*
 * Shows a short wallet explanation for one order, built from the order's event title and ticket
 * count.
 */
package com.belrelia.sdk.tickets.ui.order.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

internal object WalletExplanationScreen : AxsScreen<WalletExplanationViewModel> {

    @Composable
    override fun Show(model: WalletExplanationViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()

        ToolbarScreenLayout(title = "Wallet", showBackButton = true, onBack = { controller.navigateUp(true) }) {
            Column(Modifier.padding(16.dp)) {
                // A missing order gives a count of 0 and an empty title rather than an error.
                val count = state.order?.tickets?.size ?: 0
                Text("Keep the $count tickets of ${state.order?.event?.title.orEmpty()} in your phone's wallet and show them at the door, even offline.")
            }
        }
    }
}
