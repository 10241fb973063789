/*
 * Builds the payments url on the resolver's current host, trimming trailing slashes so none
 * doubles.
 */
package com.belrelia.sdk.account.api

import com.belrelia.sdk.api.HostResolver

/** Pages of the AXS fan account site, on the host the app's settings give for it. */
class AxsFanAccountUrlProvider(private val host: HostResolver) {

    fun paymentsUrl(): String = host.host.trimEnd('/') + "/payments"
}
