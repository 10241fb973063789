package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.auth.models.AXSJwtToken

/** The token the login service gave for a code or a refresh token. */
data class GetJwtTokenResult(val token: AXSJwtToken)
