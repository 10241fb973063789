package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of a code verification. */
open class AXSVerifyOtpError : AXSAuthorizationApiError()
