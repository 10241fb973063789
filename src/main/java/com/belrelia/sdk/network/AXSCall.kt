/*
 * Each execute runs block anew, which builds a fresh request and executes it, so one call can be
 * executed more than once.
 */
package com.belrelia.sdk.network

/** A request made only when executed; [block] builds it, so it may first run other calls. */
class AXSCall<Data, Error>(private val block: suspend () -> AXSRequest<Data, Error>) {

    suspend fun execute(): AXSResponse<Data, Error> = block().execute()

    suspend fun toResult(): Result<Data> = execute().toResult()

    /**
     * The mapped call wraps the finished response in an answered request: the data is transformed,
     * while the error and status pass through unchanged.
     */
    fun <R> map(transform: (Data) -> R): AXSCall<R, Error> = AXSCall {
        val response = execute()
        AXSRequest(response.data?.let(transform), response.error, response.responseCode)
    }
}
