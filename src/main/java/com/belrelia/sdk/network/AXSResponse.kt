/*
 * Holds a request's outcome and converts it into a Kotlin Result.
 */
package com.belrelia.sdk.network

/** What a request answered: its data, or its error, and the HTTP status (0 when none came). */
class AXSResponse<Data, Error>(
    val data: Data?,
    val error: Error?,
    val responseCode: Int,
) {
    /**
     * Data wins even when an error is also set; an error that is missing or not a Throwable
     * becomes a bare AXSApiError carrying only the status.
     */
    fun toResult(): Result<Data> =
        if (data != null) Result.success(data)
        else Result.failure(error as? Throwable ?: AXSApiError().apply { parse(null, responseCode) })
}
