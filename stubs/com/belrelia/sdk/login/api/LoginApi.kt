// Stand-in for the client of the AXS login service's token endpoint, which is not known here: it
// sends nothing and answers with an error, so no JWT is ever given.
package com.belrelia.sdk.login.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest

internal class LoginApi(
    private val apiDelegate: ApiDelegate,
    private val baseUrl: String,
    private val jsonParser: JsonParser,
) {
    fun getJwtToken(): AXSRequest<String, AXSApiError> =
        AXSRequest(null, AXSApiError().apply { setMessage("The login service is not available") }, 0)
}
