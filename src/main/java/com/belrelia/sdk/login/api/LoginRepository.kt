/*
 * Callers get a deferred call, so no request goes out until it is executed.
 */
package com.belrelia.sdk.login.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall

/** Source of the JWT that the AXS APIs take. */
internal interface LoginRepository {
    fun getJwtToken(): AXSCall<String, AXSApiError>
}
