package com.belrelia.sdk.tickets.ui.order.refund

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/** An order's refund: the tickets it covers (those not used, sent or sold), which can go to a charity instead. */
internal class RefundViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
) : BaseViewModel<RefundViewModel.State, UIEvent, UIEffect>() {

    data class State(val order: AXSOrder?) : UIState {
        val refundableTickets get() = order?.tickets.orEmpty().filter { it.status == "Available" }
    }

    override fun createInitialState() = State(orderId?.let(ordersManager::getOrderById))
}
