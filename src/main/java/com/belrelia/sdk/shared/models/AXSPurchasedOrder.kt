package com.belrelia.sdk.shared.models

/**
 * An order in the user's purchase history, known by its order number, with its event and how many
 * tickets it holds.
 */
data class AXSPurchasedOrder(val number: String, val event: AXSEvent? = null, val ticketsCount: Int = 0)
