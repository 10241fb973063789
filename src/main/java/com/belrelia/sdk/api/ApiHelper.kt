/*
 * Prepares AXSRequest objects before sending: fills in default query parameters and headers, and
 * attaches OkHttp interceptors, one that detects blocked IPs and an optional one from the
 * delegate. addRequiredParameters is the main entry and calls the content-type, delegate
 * interceptor and IP-blocked steps in that order. It only adds query keys and headers that are
 * missing. getClient builds a client with the IP-blocked interceptor already attached.
 */
package com.belrelia.sdk.api

import com.belrelia.sdk.network.AXSRequest
import java.util.Locale
import okhttp3.Interceptor

internal object ApiHelper {

    private const val HEADER_ACCEPT_CHARSET = "Accept-Charset"
    private const val HEADER_CONTENT_TYPE = "Content-Type"

    private const val QUERY_ACCESS_TOKEN = "access_token"
    private const val QUERY_APP_ID = "axsAppId"
    private const val QUERY_BREAK_CACHE = "bc"
    private const val QUERY_CLIENT_ID = "clientId"
    private const val QUERY_LOCALE = "locale"
    private const val QUERY_SITE_ID = "siteId"

    /**
     * newBuilder keeps the current client's interceptors and appends this one, and the rebuilt
     * client replaces the request's client.
     */
    private fun <Data, Error> AXSRequest<Data, Error>.addIpBlockedHandler(apiDelegate: ApiDelegate) = apply {
        client = client.newBuilder().addInterceptor(ipBlockedInterceptor(apiDelegate)).build()
    }

    // An unsuccessful HTML response is reported as a blocked IP and turned into a 499 response
    private fun ipBlockedInterceptor(apiDelegate: ApiDelegate) = Interceptor { chain ->

        chain
            .proceed(chain.request())
            .let { response ->
                if (response.isSuccessful) {
                    response
                } else {
                    // Checked only for failed responses, e.g. a 403 with "text/html;
                    // charset=UTF-8" matches while a JSON error body passes through unchanged.
                    val contentType = response.header("content-type")
                    if (contentType != null && contentType.contains("html")) {
                        // The reported URL has its query string removed, so the access token and
                        // other query parameters added below are left out.
                        apiDelegate.notifyIpBlocked(
                            chain.request().url.newBuilder()
                                .query(null)
                                .build()
                                .toString()

                        )
                        // Only the status code is rewritten; headers and body are kept, so callers
                        // see 499 for this case.
                        response.newBuilder()
                            .code(499)
                            .build()
                    } else {
                        response
                    }

                }

            }
    }

    fun <Data, Error> AXSRequest<Data, Error>.addBreakCacheParameter() = apply {
        // The value is the current time in whole seconds with an underscore prefix, e.g. 5,432,100
        // ms gives "_5432", and it replaces any earlier bc value.
        query[QUERY_BREAK_CACHE] = "_" + (System.currentTimeMillis() / 1000)
    }

    fun <Data, Error> AXSRequest<Data, Error>.addDefaultContentTypeHeader() = apply {
        // A Content-Type the caller already set is kept.
        if (!headers.containsKey(HEADER_CONTENT_TYPE)) {
            headers[HEADER_CONTENT_TYPE] = "application/json; charset=UTF-8"
        }
    }

    fun <Data, Error> AXSRequest<Data, Error>.addLogRocketInterceptor(apiDelegate: ApiDelegate) = apply {
        // Does nothing when the delegate supplies no interceptor.
        apiDelegate.logRocketInterceptor?.let { interceptor ->
            client = client.newBuilder().addInterceptor(interceptor).build()
        }
    }

    fun <Data, Error> AXSRequest<Data, Error>.addRequiredParameters(
        sdkDelegate: ApiDelegate,
        accessTokenRequired: Boolean = true,
    ) = apply {
        // Passing accessTokenRequired = false skips only the token; the other defaults are still
        // added.
        if (accessTokenRequired && !query.containsKey(QUERY_ACCESS_TOKEN)) {
            query[QUERY_ACCESS_TOKEN] = sdkDelegate.sdkToken
        }
        if (!query.containsKey(QUERY_SITE_ID)) {
            // siteId defaults to "1", and clientId defaults to the delegate's shortClientId as
            // text.
            query[QUERY_SITE_ID] = "1"
        }

        if (!query.containsKey(QUERY_CLIENT_ID)) {
            query[QUERY_CLIENT_ID] = sdkDelegate.shortClientId.toString()
        }
        if (!query.containsKey(QUERY_LOCALE)) {
            query[QUERY_LOCALE] = locale
        }
        if (!query.containsKey(QUERY_APP_ID)) {
            query[QUERY_APP_ID] = sdkDelegate.axsAppId
        }

        // Interceptors are appended in this order, so the IP-blocked interceptor runs after the
        // delegate's one, and its 499 rewrite is what the delegate's interceptor sees on the way
        // back.
        addDefaultContentTypeHeader()
            .addLogRocketInterceptor(sdkDelegate)
            .addIpBlockedHandler(sdkDelegate)

        if (!headers.containsKey(HEADER_ACCEPT_CHARSET)) {
            headers[HEADER_ACCEPT_CHARSET] = "UTF-8"
        }
    }

    /**
     * Passes AXSRequest.getClient a block that adds the IP-blocked interceptor for the given
     * delegate.
     */
    fun getClient(apiDelegate: ApiDelegate) = AXSRequest.getClient {
        addInterceptor(ipBlockedInterceptor(apiDelegate))
    }

    /**
     * Read from the JVM default locale on every access, e.g. en_US becomes "en-US".
     */
    val locale
        get() = Locale.getDefault().toString().replace('_', '-')
}
