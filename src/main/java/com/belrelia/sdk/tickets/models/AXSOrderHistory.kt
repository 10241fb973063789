package com.belrelia.sdk.tickets.models

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTime

/** The user's ticket orders as the orders service last gave them; [updateDate] is when they were loaded. */
data class AXSOrderHistory(val orders: List<AXSOrder>, val updateDate: AXSTime? = null)
