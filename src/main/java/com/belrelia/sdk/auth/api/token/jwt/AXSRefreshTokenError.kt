package com.belrelia.sdk.auth.api.token.jwt

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of refreshing an access token. */
open class AXSRefreshTokenError : AXSAuthorizationApiError()
