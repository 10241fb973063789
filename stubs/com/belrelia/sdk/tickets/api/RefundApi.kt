// Stand-in for the client of the AXS refund service, whose endpoints are not known here: it has no
// donations page and answers every donation request with an error, sending nothing.
package com.belrelia.sdk.tickets.api

import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.models.AXSCharity

class RefundApi {
    val donationsPageUrl: String = "about:blank"

    fun requestDonation(orderId: String, charity: AXSCharity): AXSRequest<AXSOrder, AXSApiError> =
        AXSRequest(null, AXSApiError().apply { setMessage("The refund service is not available") }, 0)
}
