/*
 * Extension helpers for copying API errors, reading optional Gson fields and configuring errors
 * fluently.
 */
package com.belrelia.sdk.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSResponse
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Calls fill with base and returns the receiver, keeping its subtype for chaining.
 */
fun <T : AXSApiError> T.from(base: AXSApiError) = this.apply {
    fill(base)
}

/**
 * Returns null when the key is absent or holds JSON null; otherwise returns the converter's
 * result.
 */
fun <T> JsonObject.opt(
    key: String,
    converter: JsonElement.() -> T?,
): T? {
    return this
        .takeIf { has(key) }
        ?.get(key)
        ?.takeUnless { it is JsonNull }
        ?.let(converter)
}

/**
 * The scalar helpers don't catch Gson conversion errors, so e.g. optInt on "abc" throws
 * NumberFormatException.
 */
fun JsonObject.optBoolean(key: String) = opt(key) { asBoolean }

fun JsonObject.optDouble(key: String) = opt(key) { asDouble }

fun JsonObject.optFloat(key: String) = opt(key) { asFloat }

fun JsonObject.optInt(key: String) = opt(key) { asInt }

/**
 * Returns null instead of throwing when the value is present but not an array; optJsonObject does
 * the same for objects.
 */
fun JsonObject.optJsonArray(key: String) = opt(key) { if (this is JsonArray) asJsonArray else null }

fun JsonObject.optJsonObject(key: String) = opt(key) { if (this is JsonObject) asJsonObject else null }

fun JsonObject.optLong(key: String) = opt(key) { asLong }

fun JsonObject.optNumber(key: String) = opt(key) { asNumber }

fun JsonObject.optString(key: String) = opt(key) { asString }

fun <Data, Error> AXSResponse<Data, Error>.toRequest() = AXSRequest(this)

/**
 * Runs config on the receiver and returns it, as the Unauthorized constant does.
 */
internal fun <T : AXSApiError> T.with(config: (T) -> Unit) = this.apply { config(this) }
