/*
 * Defines the transfer form's state, events and effects, with canSend as the one rule that the
 * screen's button and the view model's send both read.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object TransferTicketsContract {
    /** The tickets picked to send, and the recipient being entered. */
    data class State(
        val order: AXSOrder? = null,
        val selectedTicketIds: Set<String> = emptySet(),
        val recipient: AXSTransferRecipient = AXSTransferRecipient("", ""),
        val sending: Boolean = false,
        val error: String? = null,
    ) : UIState {
        /**
         * Last name is not checked and the email only needs an '@'. For example, first name "Ann",
         * email "a@b" and one selected ticket give true, and sending, a blank first name or no
         * selected tickets give false.
         */
        val canSend: Boolean
            get() = !sending && selectedTicketIds.isNotEmpty() && recipient.firstName.isNotBlank() && recipient.email.contains('@')
    }

    sealed class Event : UIEvent {
        data class ToggleTicket(val ticketId: String) : Event()
        data class ChangeRecipient(val recipient: AXSTransferRecipient) : Event()
        object Send : Event()
    }

    sealed class Effect : UIEffect {
        data class Sent(val recipient: AXSTransferRecipient, val ticketsCount: Int) : Effect()
    }
}
