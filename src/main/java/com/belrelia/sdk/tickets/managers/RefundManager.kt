package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.api.RefundApi
import com.belrelia.sdk.tickets.models.AXSCharity

/** Refunds of orders, and donating an order's refund to a charity. */
class RefundManager internal constructor(private val api: RefundApi, private val authState: AuthStateManager) : BaseManager() {

    fun getDonationsPageUrl(): String = api.donationsPageUrl

    /** The order as the service gives it back once the donation is made. */
    fun requestDonation(order: AXSOrder, charity: AXSCharity): AXSPendingResult<AXSOrder> =
        AXSPendingResult { api.requestDonation(order.uniqueOrderId, charity, authState.accessToken).execute().toResult() }
}
