/*
 * Marks a failed request for the change email as a duplicate number when the service answers 409.
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.api.AXSAuthorizationApiError

/** Error of asking for the phone number change email; [duplicateNumber] tells the number is already the account's. */
open class AXSSendChangePhoneNumberEmailError : AXSAuthorizationApiError() {
    var duplicateNumber: Boolean by map

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)
        // Any other code stores false.
        duplicateNumber = code == 409
    }
}
