/*
 * Draws one ticket transfer from TransferDetailsContract's state: the recipient, the transfer's
 * tickets, whether it is still pending, and a recall button driven by a separate recall flow
 * carried in the state.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/** Who the tickets went to, whether they have them yet, and the recall button while it can be used. */
@Composable
internal fun UI(state: TransferDetailsContract.State, onRecall: () -> Unit, onBack: () -> Unit) {
    // Recall progress lives in its own flow inside the state, so it is collected here and redraws
    // the button without a new state object.
    val recallState by state.recallState.collectAsState()
    ToolbarScreenLayout(title = state.order.event.title, showBackButton = true, onBack = onBack) {
        Column(Modifier.padding(16.dp)) {
            val recipient = state.recipient
            // The email is shown when present and the phone otherwise, so a transfer sent by text
            // still names a contact.
            Text("Sent to ${recipient.firstName} ${recipient.lastName} ${recipient.email ?: recipient.phone.orEmpty()}")
            state.tickets.forEach { Text("${it.id}: ${it.status.orEmpty()}") }
            // Anything other than NotPending, including PendingTransfer, is shown as waiting.
            Text(if (state.pendingState == TransferDetailsContract.PendingState.NotPending) "Accepted" else "Waiting for the recipient")
            (recallState as? TransferDetailsContract.RecallState.Failed)?.let { Text(it.error?.message ?: "The transfer could not be recalled") }
            // The button is hidden only for NotAvailable. It is disabled while InProgress and
            // enabled again after Failed so the user can retry.
            if (recallState != TransferDetailsContract.RecallState.NotAvailable) {
                Button(enabled = recallState != TransferDetailsContract.RecallState.InProgress, onClick = onRecall) { Text("Recall transfer") }
            }
        }
    }
}
