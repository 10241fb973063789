package com.belrelia.sdk.auth.legacy.ui.login.social.apple

/** What Sign in with Apple gave back: the token and the address it redirected to. */
data class AppleData(
    val token: String,
    val redirectUrl: String,
)
