package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSAccessToken

/** The access token of a signed-in user. */
data class SignInResponse(val token: AXSAccessToken)
