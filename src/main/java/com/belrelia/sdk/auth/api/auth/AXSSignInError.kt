package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/**
 * Error of an email and password sign-in; [invalidCredentials] and [ipBlocked] tell a wrong email
 * or password and a sign-in refused for the device's address.
 */
open class AXSSignInError : AXSAuthorizationApiError() {
    var invalidCredentials: Boolean by map
    var ipBlocked: Boolean by map
}
