/*
 * Flags a failed code request as rate-limited from its status code, after the base error has
 * parsed the body.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of a code request; [maxRequestsReached] tells that no more codes may be sent for now (a 429 answer). */
open class AXSRequestOtpError : AXSAuthorizationApiError() {
    var maxRequestsReached: Boolean by map

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        // Any code but 429 stores false.
        maxRequestsReached = code == 429
    }
}
