/*
 * Network-backed LoginRepository that passes LoginApi's JWT request to an AXSCall as a lambda.
 */
package com.belrelia.sdk.login.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall

internal class LoginApiRepository(private val api: LoginApi) : LoginRepository {

    override fun getJwtToken(): AXSCall<String, AXSApiError> {
        return AXSCall { api.getJwtToken() }
    }
}
