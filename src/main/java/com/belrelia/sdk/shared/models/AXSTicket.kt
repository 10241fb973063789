package com.belrelia.sdk.shared.models

/**
 * One ticket of an order, with its status as the orders service gives it (Available, Donated, ...).
 */
data class AXSTicket(val id: String, val status: String? = null)
