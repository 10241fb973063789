/*
 * Resolves an order once at creation for the wallet explanation screen; it handles no events and
 * sends no effects.
 */
package com.belrelia.sdk.tickets.ui.order.wallet

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/** Explains keeping an order's tickets in the phone's wallet. */
internal class WalletExplanationViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
) : BaseViewModel<WalletExplanationViewModel.State, UIEvent, UIEffect>() {

    /**
     * The order is null when orderId is null or not found in the orders cache.
     */
    data class State(val order: AXSOrder?) : UIState

    override fun createInitialState() = State(orderId?.let(ordersManager::getOrderById))
}
