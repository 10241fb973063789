package com.belrelia.sdk.api

import okhttp3.Interceptor

/** What the SDK set-up gives every request: tokens, client and app ids, and where to report a block. */
interface ApiDelegate {
    val sdkToken: String?
    val shortClientId: Int
    val axsAppId: String?
    val logRocketInterceptor: Interceptor?

    fun notifyIpBlocked(url: String)
}
