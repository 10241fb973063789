/*
 * Builds an OkHttp call from the URL, the query map, the headers and an optional JSON body, runs
 * it on the IO dispatcher and turns the reply into an AXSResponse. Callers create the request,
 * then fill in query and headers or swap the client before executing it. Answered requests skip
 * all of this. I/O failures are folded into an error response with status 0 instead of being
 * thrown.
 */
package com.belrelia.sdk.network

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One HTTP request to the AXS APIs: [execute] sends it with [client] and reads the body with
 * [readResponse], or a failed body with [readError]. A request made from a response (or from data,
 * error and code) is already answered and sends nothing.
 */
class AXSRequest<Data, Error> private constructor(
    private val answer: AXSResponse<Data, Error>?,
    val url: String,
    val method: Method,
    val bodyJson: String?,
    private val readResponse: ((String) -> Data?)?,
    private val readError: ((String?, Int) -> Error?)?,
) {
    /**
     * The normal, unsent form: both readers are required, so every branch of execute has one to
     * call.
     */
    constructor(
        url: String,
        method: Method = Method.GET,
        bodyJson: String? = null,
        readResponse: (String) -> Data?,
        readError: (String?, Int) -> Error?,
    ) : this(null, url, method, bodyJson, readResponse, readError)

    /**
     * An answered request has an empty URL and no readers, which never matters because execute
     * returns the stored answer before it touches them.
     */
    constructor(response: AXSResponse<Data, Error>) : this(response, "", Method.GET, null, null, null)

    constructor(data: Data?, error: Error?, responseCode: Int) : this(AXSResponse(data, error, responseCode))

    /**
     * Null values stay in the map but are dropped when the URL is built.
     */
    val query: MutableMap<String, String?> = mutableMapOf()
    val headers: MutableMap<String, String> = mutableMapOf()
    /**
     * Shared by default; replace it before execute to change settings, for instance with a client
     * from getClient.
     */
    var client: OkHttpClient = defaultClient

    suspend fun execute(): AXSResponse<Data, Error> = answer ?: withContext(Dispatchers.IO) {
        // Query entries are appended to whatever the URL already carries. toHttpUrl runs outside
        // the try, so a malformed URL throws instead of becoming an error response.
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            query.forEach { (key, value) -> if (value != null) addQueryParameter(key, value) }
        }.build()
        // The body's media type comes from the Content-Type header if one was set; otherwise the
        // body is sent with no type.
        val body = bodyJson?.toRequestBody(headers["Content-Type"]?.toMediaTypeOrNull())
        val request = Request.Builder().url(httpUrl).apply {
            headers.forEach { (key, value) -> header(key, value) }
            // OkHttp needs a body for POST, PUT and PATCH, so those get an empty one when there is
            // no JSON, while GET and DELETE go without a body.
            method(method.name, body ?: if (method == Method.GET || method == Method.DELETE) null else ByteArray(0).toRequestBody())
        }.build()
        try {
            // use closes the response on every path, after its body is read once as text.
            client.newCall(request).execute().use { response ->
                val text = response.body?.string()
                if (response.isSuccessful) {
                    // A success with no body gives null data, which toResult later turns into a
                    // failure.
                    AXSResponse(text?.let { readResponse!!(it) }, null, response.code)
                } else {
                    // A failed status hands both the raw body and the status, such as 404, to the
                    // error reader.
                    AXSResponse(null, readError!!(text, response.code), response.code)
                }
            }
        } catch (e: IOException) {
            // Only I/O exceptions are caught here; the exception's message takes the body's place,
            // and status 0 marks that no response came.
            AXSResponse(null, readError!!(e.message, 0), 0)
        }
    }

    enum class Method { GET, POST, PUT, PATCH, DELETE }

    companion object {
        /**
         * One client for the whole process, so connections and threads are shared, and getClient
         * derives variants from it.
         */
        private val defaultClient = OkHttpClient()

        /**
         * Produces a plain AXSApiError whose message is the raw body and whose code is the status.
         */
        val defaultErrorReader: (String?, Int) -> AXSApiError = { raw, code -> AXSApiError().apply { parse(raw, code) } }

        /** A client built on the shared one, changed by [config]. */
        fun getClient(config: OkHttpClient.Builder.() -> Unit): OkHttpClient = defaultClient.newBuilder().apply(config).build()
    }
}
