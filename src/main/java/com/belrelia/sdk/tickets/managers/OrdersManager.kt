package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.models.AXSOrderHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the signed-in user's order history and finds orders in it. */
class OrdersManager : BaseManager() {
    private val orderHistory = MutableStateFlow<AXSOrderHistory?>(null)

    /** The history last loaded; null while none has been loaded. */
    fun getOrderHistory(): StateFlow<AXSOrderHistory?> = orderHistory

    fun getOrderById(orderId: String): AXSOrder? =
        orderHistory.value?.orders?.firstOrNull { it.uniqueOrderId == orderId }
}
