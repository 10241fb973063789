package com.belrelia.sdk.tickets.models

import com.belrelia.sdk.shared.models.AXSOrder

/** The user's ticket orders as the orders service last gave them. */
data class AXSOrderHistory(val orders: List<AXSOrder>)
