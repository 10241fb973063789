package com.belrelia.sdk.auth.utils

import com.belrelia.sdk.api.ApiDelegate

/** Adds the app's AXS id to a request's query when the SDK has one. */
class AppIdQueryVerifier(private val apiDelegate: ApiDelegate)
