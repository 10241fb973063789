/*
 * Describes the data for one transferred order's details screen: the order, its tickets, the
 * transfer recipient and a pending stage, plus one Recall event from the UI and one
 * TransferRecalled effect back to it.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.details

import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object TransferDetailsContract {

    data class State(
        val order: AXSOrder,
        val tickets: List<AXSTicket> = listOf(),
        val recipient: AXSTicketTransfer,
        val pendingState: PendingState = PendingState.PendingTransfer,
        val recallState: MutableStateFlow<RecallState> = MutableStateFlow(RecallState.Available)
    ) : UIState

    sealed class RecallState {
        object Available : RecallState()
        object InProgress : RecallState()
        data class Failed(val error: Throwable?) : RecallState()
        object NotAvailable : RecallState()
    }

    enum class PendingState {
        NotPending,
        PendingTransfer,
        PendingClaim
    }

    enum class Effect : UIEffect {
        TransferRecalled
    }

    sealed class Event : UIEvent {
        object Recall : Event()
    }
}
