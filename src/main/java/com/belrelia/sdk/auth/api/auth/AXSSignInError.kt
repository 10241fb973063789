/*
 * Turns a failed sign-in's status code into flags: 401 for wrong credentials, 499 for a blocked
 * address, and on 403 it reads loginHash from the body.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.google.gson.JsonParser

/**
 * Error of an email and password sign-in; [invalidCredentials] and [ipBlocked] tell a wrong email
 * or password and a sign-in refused for the device's address. [loginHash] is set when the service
 * asks for a verification code first (a 403 answer).
 */
open class AXSSignInError : AXSAuthorizationApiError() {
    var invalidCredentials: Boolean by map
    var ipBlocked: Boolean by map
    val loginHash: String? get() = map["loginHash"] as? String

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        invalidCredentials = code == 401
        // ApiHelper answers an HTML failure (a blocked address) with 499.
        ipBlocked = code == 499
        if (code == 403) {
            // A null body, or one without a string loginHash, stores null instead of throwing
            // because runCatching swallows the failure.
            map["loginHash"] = runCatching { JsonParser.parseString(rawError!!).asJsonObject.get("loginHash").asString }.getOrNull()
        }
    }
}
