package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of an email and password sign-in. */
open class AXSSignInError : AXSAuthorizationApiError()
