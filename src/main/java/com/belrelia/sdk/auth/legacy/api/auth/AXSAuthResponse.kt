package com.belrelia.sdk.auth.legacy.api.auth

/** The legacy sign-in service's answer about the signed-in user. */
data class AXSAuthResponse(
    val userId: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val codeMessage: String?,
    val clientId: String?,
    val lastLogin: String?,
    val emailVerified: Boolean,
    val stalePassword: Boolean,
    val deviceVerified: Boolean,
)
