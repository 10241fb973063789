/*
 * Adds an unauthorized flag and a JSON "message" field to the base API error parsing.
 */
package com.belrelia.sdk.api

import com.google.gson.JsonParser
import com.belrelia.sdk.network.AXSApiError

open class AXSAuthorizationApiError : AXSApiError() {

    var unauthorized: Boolean by map

    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)

        // Only a 401 sets the flag; other codes leave it as it was.
        if (code == 401) {
            unauthorized = true
        }

        try {
            val message = rawError
                ?.let { JsonParser.parseString(it) }
                ?.asJsonObject
                ?.get("message")
                ?.asString
            // A missing "message", or a body that is not a JSON object, keeps the message the
            // parent set.
            if (message != null) setMessage(message)
        } catch (_: Throwable) {
        }
    }

    companion object {
        /**
         * One shared instance with unauthorized already true.
         */
        val Unauthorized = AXSAuthorizationApiError().with { it.unauthorized = true }
    }
}
