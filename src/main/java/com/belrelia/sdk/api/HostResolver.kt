package com.belrelia.sdk.api

/** Gives the base URL of one backend API for the configured environment. */
interface HostResolver {
    val host: String
}
