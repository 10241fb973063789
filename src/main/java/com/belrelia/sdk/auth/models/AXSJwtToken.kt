package com.belrelia.sdk.auth.models

/** A JWT access token of the login service with its refresh token. */
data class AXSJwtToken(
    val accessToken: String,
    val refreshToken: String?,
)
