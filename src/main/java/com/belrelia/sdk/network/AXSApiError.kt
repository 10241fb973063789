/*
 * Keeps every field in one map so an error's whole state can be copied at once. Parse records the
 * status and the body, and subclasses override it to read more from the body.
 */
package com.belrelia.sdk.network

/**
 * Error of a failed request. Subclasses keep their fields in [map] (`by map`), so [fill] copies
 * one error's whole state into another; a flag that parse never set reads as false.
 */
open class AXSApiError : Exception() {
    val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { false }

    override val message: String? get() = map["message"] as String?

    val responseCode: Int get() = map["responseCode"] as? Int ?: 0

    fun setMessage(message: String?) {
        map["message"] = message
    }

    /** Reads the raw error body and the HTTP status; the base keeps the body as the message. */
    open fun parse(rawError: String?, code: Int) {
        map["responseCode"] = code
        setMessage(rawError)
    }

    /**
     * Copies base's entries over this error's own, so keys in base win and keys found only here
     * remain.
     */
    fun fill(base: AXSApiError) {
        map.putAll(base.map)
    }
}
