/*
 * Extends authorization error parsing by taking the message from a JSON "errors" array.
 */
package com.belrelia.sdk.api

import com.google.gson.JsonParser
import com.google.gson.JsonArray

internal open class AXSAccountsApiError : AXSAuthorizationApiError() {
    override fun parse(rawError: String?, code: Int) {
        super.parse(rawError, code)

        // After the parent's parsing, setMessage gets the first entry of "errors", e.g.
        // {"errors":["a","b"]} gives "a"; an empty or missing array, a non-array value or an
        // unparsable body leaves it null, and null is still passed.
        var message: String? = null
        try {
            val errorMessages = (rawError
                ?.let { JsonParser.parseString(it) }
                ?.asJsonObject
                ?.get("errors") as JsonArray?)
                ?.map { it.asString }
            message = errorMessages?.firstOrNull()
        } catch (_: Throwable) {
        }
        setMessage(message)
    }
}
