/*
 * Holds the order of a refund screen and the message of a finished donation. The order is read
 * from the manager at start and again on every history emission. The donation message comes from
 * the shared MessageQueue.
 */
package com.belrelia.sdk.tickets.ui.order.refund

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.donate.DonateContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * An order's refund: the tickets it covers (those not used, sent or sold), which can go to a charity instead.
 * It follows the order history, and shows the charity's message once the donation is made.
 */
internal class RefundViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    messageQueue: MessageQueue,
) : BaseViewModel<RefundViewModel.State, UIEvent, UIEffect>() {

    data class State(val order: AXSOrder?, val message: String? = null) : UIState {
        /**
         * Only status "Available" counts: tickets with Available, Used and Available give 2, and a
         * null order gives none.
         */
        val refundableTickets get() = order?.tickets.orEmpty().filter { it.status == "Available" }
    }

    override fun createInitialState() = State(orderId?.let(ordersManager::getOrderById))

    init {
        // A lookup that finds nothing keeps the order already held, and without an id it always
        // does.
        ordersManager.orderHistory.listen { setState { copy(order = orderId?.let(ordersManager::getOrderById) ?: order) } }
        // A success with a null msg clears any earlier message.
        messageQueue.listen<DonateContract.Message.DonateSuccess> { setState { copy(message = it.msg) } }
    }
}
