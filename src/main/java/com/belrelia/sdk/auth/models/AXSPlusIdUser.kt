package com.belrelia.sdk.auth.models

/** A user signed in with Plus ID: the user token, its signature and when it was signed. */
data class AXSPlusIdUser(
    val token: String,
    val signature: String,
    val timestamp: String,
)
