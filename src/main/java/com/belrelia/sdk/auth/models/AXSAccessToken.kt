package com.belrelia.sdk.auth.models

/** A signed-in user's access token with the refresh token and when it was issued (epoch millis). */
data class AXSAccessToken(
    val token: String,
    val refreshToken: String,
    val issuedAt: Long,
)
