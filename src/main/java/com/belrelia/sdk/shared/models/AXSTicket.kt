package com.belrelia.sdk.shared.models

/**
 * One ticket of an order.
 */
data class AXSTicket(val id: String)
