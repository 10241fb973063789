package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of saving the user's profile. */
open class AXSSaveUserProfileError : AXSAuthorizationApiError()
