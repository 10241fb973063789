package com.belrelia.sdk.login.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.network.AXSRequest

/**
 * Used outside the AXS app, where no token request is made.
 */
internal class LoginNotSupportedRepository : LoginRepository {

    // Login only works inside the AXS app; elsewhere an empty request is answered.
    override fun getJwtToken(): AXSCall<String, AXSApiError> {
        // Answers with an empty request carrying no data, no error and a zero code.
        return AXSCall { AXSRequest(null, null, 0) }
    }
}
