/*
 * Builds the GET request for a Flash member's mobile ID; once executed, the JSON body is parsed
 * into MobileId with its barcode and agreement flag.
 */
package com.belrelia.sdk.tickets.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method

/** The client of the mobile ID service: the entry barcode of one of the user's Flash members. */
class MobileIdApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    class MobileId(val barcode: String, val covidAgreementRequired: Boolean)

    /**
     * The member id goes into the path, so member 42 gives base/flash/users/42/mobileid; a null
     * access token passes null as the token.
     */
    fun getMobileId(memberId: Long, accessToken: AXSAccessToken?): AXSRequest<MobileId, AXSApiError> =
        apiDelegate.jsonRequest(baseUrl.trimEnd('/') + "/flash/users/$memberId/mobileid", Method.GET, null, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, MobileId::class)
        }
}
