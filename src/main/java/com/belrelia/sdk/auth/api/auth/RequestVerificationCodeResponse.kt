package com.belrelia.sdk.auth.api.auth

/** A sent code: how many codes were requested so far and the token to verify it with. */
data class RequestVerificationCodeResponse(
    val numberOfRequests: Int,
    val mfaToken: String?,
)
