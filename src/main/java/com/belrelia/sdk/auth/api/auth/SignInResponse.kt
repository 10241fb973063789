package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.models.AXSAccessToken

/** The access token of a signed-in user and, from the legacy sign-in, the service's answer about them. */
data class SignInResponse(val token: AXSAccessToken, val user: AXSAuthResponse? = null)
