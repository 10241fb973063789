/*
 * Defines the transfer success screen's state, its two buttons' events, the Close effect and the
 * message that asks the tickets list to show transfers.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.success

import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object TransferSuccessContract {
    /**
     * toText only picks the wording, "by text" or "by email"; the count and recipient come from
     * the finished transfer.
     */
    data class State(val toText: Boolean, val ticketsCount: Int, val recipient: AXSTransferRecipient) : UIState

    sealed class Event : UIEvent {
        object ViewTransfers : Event()
        object Done : Event()
    }

    sealed class Effect : UIEffect {
        /**
         * The screen handles Close by navigating up twice.
         */
        object Close : Effect()
    }

    sealed class Message : UIMessage {
        /** The tickets list is asked to show the transfers; it may open after this is sent, so it is also kept. */
        object ViewTransfers : Message()
    }
}
