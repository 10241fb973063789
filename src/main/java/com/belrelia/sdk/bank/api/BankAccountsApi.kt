/*
 * Builds unexecuted requests for one collection of a Flash user's bank accounts: GET lists it,
 * POST adds to it and DELETE removes one item by id. All three go through one private helper, so
 * they share token handling and error type, and every answer is parsed as
 * AXSOperateBankAccountsResponse.
 */
package com.belrelia.sdk.bank.api

import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method

/** The client of the AXS payouts service: the bank accounts saved on a user's Flash accounts. */
class BankAccountsApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
) {
    fun getBankAccounts(memberId: Long, accessToken: AXSAccessToken?): AXSRequest<AXSOperateBankAccountsResponse, AXSApiError> =
        request(url(memberId), Method.GET, accessToken)

    /** Adds an account; the answer is the Flash user's accounts with the new one. */
    fun addBankAccount(memberId: Long, account: Map<String, Any?>, accessToken: AXSAccessToken?): AXSRequest<AXSOperateBankAccountsResponse, AXSApiError> =
        request(url(memberId), Method.POST, accessToken, account)

    fun deleteBankAccount(memberId: Long, id: String, accessToken: AXSAccessToken?): AXSRequest<AXSOperateBankAccountsResponse, AXSApiError> =
        request(url(memberId) + "/" + id, Method.DELETE, accessToken)

    /**
     * GET and DELETE pass a null body, and a null token object passes a null token string.
     */
    private fun request(url: String, method: Method, accessToken: AXSAccessToken?, body: Any? = null) =
        apiDelegate.jsonRequest(url, method, body, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSOperateBankAccountsResponse::class)
        }

    /**
     * trimEnd drops every trailing slash, so base "api/" and member 42 give
     * "api/flash/users/42/bankaccounts" with a single slash.
     */
    private fun url(memberId: Long) = baseUrl.trimEnd('/') + "/flash/users/$memberId/bankaccounts"
}
