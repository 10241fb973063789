package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSAccessToken

/** A verified code: the OTP token and, when both tokens came back, a new access token. */
data class VerificationCodeResponse(
    val otpToken: String?,
    val accessToken: AXSAccessToken?,
)
