package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.api.OrdersApi
import com.belrelia.sdk.tickets.models.AXSOrderHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the signed-in user's order history and finds orders in it. */
class OrdersManager internal constructor(private val api: OrdersApi, private val authState: AuthStateManager) : BaseManager() {
    private val orderHistory = MutableStateFlow<AXSOrderHistory?>(null)

    /** The history last loaded; null while none has been loaded. */
    fun getOrderHistory(): StateFlow<AXSOrderHistory?> = orderHistory

    /** Loads the signed-in user's orders; a failed load keeps the history last loaded. */
    suspend fun load(): Result<AXSOrderHistory> =
        api.getOrderHistory(authState.accessToken).execute().toResult().onSuccess { orderHistory.value = it }

    fun getOrderById(orderId: String): AXSOrder? =
        orderHistory.value?.orders?.firstOrNull { it.uniqueOrderId == orderId }
}
