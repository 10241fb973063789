package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.models.AXSAccessToken

/** Answer to a verified code: the OTP cookie and, when the server gave one, a new access token. */
data class AXSVerifyOtpResponse(
    val cookie: String?,
    val token: AXSAccessToken?,
)
