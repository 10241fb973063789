package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of a password change or of setting a new password. */
open class AXSChangePasswordError : AXSAuthorizationApiError()
