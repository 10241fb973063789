package com.belrelia.sdk.account.navigation

/** The fan account page to open: its url and the title shown above it. */
data class FanAccountArgs(
    val url: String,
    val title: String? = null,
)
