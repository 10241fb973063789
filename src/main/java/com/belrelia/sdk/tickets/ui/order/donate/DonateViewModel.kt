/*
 * Turns the screen's two events into state changes. SelectCharity stores the page's choice and
 * resets progress. Donate looks up the order and requests a donation for the chosen charity
 * through asyncLoader on viewModelScope. The request moves donateState to Loading, then to Idle on
 * success or Failed on error; success also sends GoBack and queues a message. setState replaces
 * State with copies, but donateState is one mutable flow carried across them.
 */
package com.belrelia.sdk.tickets.ui.order.donate

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

class DonateViewModel(
    private val orderId: String,
    private val ordersManager: OrdersManager,
    private val refundManager: RefundManager,
    val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<DonateContract.State, DonateContract.Event, DonateContract.Effect>() {

    override fun createInitialState() = DonateContract.State(
        url = refundManager.getDonationsPageUrl(),
    )

    override fun handleEvent(event: DonateContract.Event) {
        super.handleEvent(event)
        when(event) {
            DonateContract.Event.Donate -> donate()
            is DonateContract.Event.SelectCharity -> {
                setState { copy(selectedCharity = event.charity) }
                // Resetting to Idle clears an earlier Failed, so the banner can show again on the
                // next failure.
                currentState.donateState.value = DonateContract.DonateState.Idle
            }
        }
    }

    private fun donate() {
        val order = ordersManager.getOrderById(orderId)
        // If no order is found or no charity is chosen, Donate does nothing and donateState stays
        // as it was.
        if (order != null && currentState.selectedCharity != null) {
            asyncLoader.load(
                viewModelScope,
                data = {
                    val result = refundManager.requestDonation(order, currentState.selectedCharity!!)
                    result.execute()
                },
                flow = currentState.donateState,
                onLoadingStarted = { DonateContract.DonateState.Loading },
                onLoadingFinished = {
                    it.fold<DonateContract.DonateState, AXSOrder>(
                        onSuccess = {
                            setEffect { DonateContract.Effect.GoBack }
                            messageQueue.send(DonateContract.Message.DonateSuccess(currentState.selectedCharity!!.msg))
                            DonateContract.DonateState.Idle
                        },
                        onFailure = {
                            DonateContract.DonateState.Failed(it)
                        }
                    )
                }
            )
        }
    }
}
