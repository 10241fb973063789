package com.belrelia.sdk.events.navigation

/**
 * Navigation arguments for the purchase flow.
 */
data class PurchaseFlowArgs(
    val url: String,
    val title: String? = null,
    val appRedirectUrl: String? = null,
    val handleErrors: Boolean = false,
)
