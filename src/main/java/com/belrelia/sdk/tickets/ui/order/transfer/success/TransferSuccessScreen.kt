/*
 * Confirms a finished transfer and closes the flow. The text is built from the state, both buttons
 * become view-model events, and the Close effect pops two entries so the transfer form goes too.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.success

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

internal object TransferSuccessScreen : AxsScreen<TransferSuccessViewModel> {

    @Composable
    override fun Show(model: TransferSuccessViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()

        // No back button is shown here; the flow is left only through Done or View transfers.
        ToolbarScreenLayout(title = "") {
            Column(Modifier.padding(16.dp)) {
                val by = if (state.toText) "by text" else "by email"
                // For example, count 2, toText false and recipient Ann Lee give "2 tickets sent by
                // email to Ann Lee".
                Text("${state.ticketsCount} tickets sent $by to ${state.recipient.firstName} ${state.recipient.lastName}")
                Button(onClick = { model.setEvent(TransferSuccessContract.Event.Done) }) { Text("Done") }
                TextButton(onClick = { model.setEvent(TransferSuccessContract.Event.ViewTransfers) }) { Text("View transfers") }
            }
        }

        // The success screen and the transfer form under it both close.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    TransferSuccessContract.Effect.Close -> {
                        controller.navigateUp()
                        controller.navigateUp()
                    }
                }
            }
        }
    }
}
