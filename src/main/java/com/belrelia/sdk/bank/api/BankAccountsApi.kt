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

    fun deleteBankAccount(memberId: Long, id: String, accessToken: AXSAccessToken?): AXSRequest<AXSOperateBankAccountsResponse, AXSApiError> =
        request(url(memberId) + "/" + id, Method.DELETE, accessToken)

    private fun request(url: String, method: Method, accessToken: AXSAccessToken?) =
        apiDelegate.jsonRequest(url, method, null, jsonParser, accessToken?.token, ::AXSApiError) {
            jsonParser.parseJson(it, AXSOperateBankAccountsResponse::class)
        }

    private fun url(memberId: Long) = baseUrl.trimEnd('/') + "/flash/users/$memberId/bankaccounts"
}
