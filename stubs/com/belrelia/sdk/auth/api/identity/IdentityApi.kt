// Stand-in for the client of the AXS identity service, whose endpoints are not known here: it sends
// nothing and answers with an error, so no identity is linked.
package com.belrelia.sdk.auth.api.identity

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.network.AXSRequest

class IdentityApi {
    fun linkIdentity(identity: AXSIdentity, userId: String, jwtToken: String): AXSRequest<Unit, AXSAuthorizationApiError> =
        AXSRequest(null, AXSAuthorizationApiError().apply { setMessage("The identity service is not available") }, 0)
}
