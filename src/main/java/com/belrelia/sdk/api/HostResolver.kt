package com.belrelia.sdk.api

/** Gives the base URL of one backend API for the configured environment. */
interface HostResolver {
    val host: String

    /** The full URL of an endpoint path on this host. */
    fun buildUrl(path: String): String = host.trimEnd('/') + "/" + path.trimStart('/')
}
