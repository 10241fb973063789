/*
 * Holds the transfer result for the success screen and turns its two buttons into a Close effect.
 * View transfers also asks the tickets list, through the message queue, to show the transfers.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.success

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.Effect
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.Message
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract.State
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/** Tells how many tickets went to whom; from here the user closes the flow or goes to the transfers. */
internal class TransferSuccessViewModel(
    private val toText: Boolean,
    private val ticketsCount: Int,
    private val recipient: AXSTransferRecipient,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    /**
     * The state is fixed at creation from the navigation arguments and never changes afterwards.
     */
    override fun createInitialState() = State(toText, ticketsCount, recipient)

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.ViewTransfers -> {
                // The message is queued as well as sent, so a tickets list that only starts
                // listening after this screen closes still receives it.
                messageQueue.enqueue(Message.ViewTransfers)
                viewModelScope.launch { messageQueue.send(Message.ViewTransfers) }
                // Close is emitted without waiting for the send coroutine to finish.
                setEffect { Effect.Close }
            }
            Event.Done -> setEffect { Effect.Close }
        }
    }
}
