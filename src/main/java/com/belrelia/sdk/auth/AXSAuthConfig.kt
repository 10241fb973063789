package com.belrelia.sdk.auth

/** The host app's sign-in settings: where the login service sends the user back after a web sign-in. */
data class AXSAuthConfig(
    val redirectUrl: String? = null,
    val biometricLoginEnabled: Boolean = false,
)
