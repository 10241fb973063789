/*
 * Treats a 403 response as requiring a one-time password, using the numeric "code" field of the
 * JSON body to pick which token is needed.
 */
package com.belrelia.sdk.api

import com.google.gson.JsonParser

internal open class AXSOtpError : AXSAuthorizationApiError() {
    var otpRequired: Boolean by map
        private set

    var otpSessionTokenRequired: Boolean by map
        private set

    var otpProtectionTokenRequired: Boolean by map
        private set

    /**
     * Returns null when the body is not a JSON object or "code" is missing or not numeric.
     */
    private fun parseCode(err: String): Int? {
        return try {
            JsonParser.parseString(err).asJsonObject.get("code").asInt
        } catch (_: Throwable) {
            null
        }
    }

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)

        val errorCode = rawError?.let(::parseCode)
        // Reassigned on every parse, while the two token flags below are only ever set to true;
        // e.g. a 403 with {"code":2} sets otpRequired and otpProtectionTokenRequired.
        otpRequired = code == 403
        if (code == 403 && errorCode != null && errorCode == 1) {
            otpSessionTokenRequired = true
        } else if (code == 403 && errorCode != null && errorCode == 2) {
            otpProtectionTokenRequired = true
        }
    }
}
