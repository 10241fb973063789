/*
 * Flags a failed profile save as needing a passed code when the status is 403, after the base
 * parse.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of saving the user's profile; [otpRequired] tells the service wants a passed code first. */
open class AXSSaveUserProfileError : AXSAuthorizationApiError() {
    var otpRequired: Boolean by map

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        otpRequired = code == 403
    }
}
