/*
 * Builds each accounts request through apiDelegate.jsonRequest from a URL joined from baseUrl and
 * a path, a method, an optional body, a token, an error factory and a reader. The reader uses
 * jsonParser to turn the response text into one of the nested answer classes. The token comes from
 * the caller's AXSAccessToken, from apiAuthenticator in the suspend calls, or is left out. Where
 * the service wants a passed code's token, it goes into the built request's query map under "ost".
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.network.AXSRequest.Method
import com.belrelia.sdk.auth.api.ApiAuthenticator

/** The client of the AXS accounts service: customer records and the account's phone number. */
class AccountsApi(
    private val baseUrl: String,
    private val apiDelegate: ApiDelegate,
    private val jsonParser: JsonParser,
    private val apiAuthenticator: ApiAuthenticator? = null,
) {
    /** The SDK module's form: the account's phone requests carry the user's token from [apiAuthenticator]. */
    constructor(baseUrl: String, apiAuthenticator: ApiAuthenticator, apiDelegate: ApiDelegate, jsonParser: JsonParser) : this(baseUrl, apiDelegate, jsonParser, apiAuthenticator)

    class PhoneNumberStatus(val isVerified: Boolean)

    class CustomersData(val customers: List<AXSCustomerInfo>)

    class SavedPhoneNumber(val details: Details) {
        class Details(val mfaId: String, val countryCode: Int, val number: String)
    }

    class ChangePhoneNumberEmail(val attempts: Int)

    /**
     * Suspends because the token is fetched through apiAuthenticator first. With no authenticator,
     * or when userToken gives null, the request is built with a null token.
     */
    suspend fun checkChangePhoneNumberStatus() =
        apiDelegate.jsonRequest(url("accounts/phone/status"), Method.GET, null, jsonParser, apiAuthenticator?.userToken()?.token, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, PhoneNumberStatus::class)
        }

    /**
     * Does not suspend: the caller supplies the token, so this call works without an
     * authenticator.
     */
    fun getCustomersData(accessToken: AXSAccessToken) =
        apiDelegate.jsonRequest(url("accounts/customers"), Method.GET, null, jsonParser, accessToken.token, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, CustomersData::class)
        }

    /**
     * apply runs on the request that jsonRequest returned, so the otp cookie goes in its query as
     * "ost", while the JSON body holds only the number.
     */
    suspend fun savePhoneNumber(number: AXSAccountPhoneNumber, otpCookie: String) =
        apiDelegate.jsonRequest(url("accounts/phone"), Method.PUT, number, jsonParser, apiAuthenticator?.userToken()?.token, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, SavedPhoneNumber::class)
        }.apply { query["ost"] = otpCookie }

    /**
     * Built with no token and with its own error type in place of the AXSAuthorizationApiError
     * used by the other calls.
     */
    fun sendChangePhoneNumberEmail(phoneNumber: String, countryCode: Int) = apiDelegate.jsonRequest(
        url("accounts/phone/change-email"), Method.POST,
        mapOf("phoneNumber" to phoneNumber, "countryCode" to countryCode), jsonParser, null, ::AXSSendChangePhoneNumberEmailError,
    ) { jsonParser.parseJson(it, ChangePhoneNumberEmail::class) }

    /**
     * trimEnd keeps the join to one slash: base "api/" or "api" with path "accounts/phone" both
     * give "api/accounts/phone".
     */
    private fun url(path: String) = baseUrl.trimEnd('/') + "/" + path
}
