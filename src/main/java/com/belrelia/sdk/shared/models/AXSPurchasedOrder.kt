package com.belrelia.sdk.shared.models

/**
 * An order in the user's purchase history, known by its order number.
 */
data class AXSPurchasedOrder(val number: String)
