package com.belrelia.sdk.auth.managers

/** Answer to a code request: how many codes were sent so far and the token to verify one with. */
data class AXSRequestOtpResponse(
    val resendsCount: Int,
    val mfaToken: String?,
)
