package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.models.AXSAccessToken

/** A refreshed access token of the signed-in user. */
data class TokenResult(val token: AXSAccessToken)
