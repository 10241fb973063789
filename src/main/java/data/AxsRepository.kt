/*
 * Sends one POST whose body map holds the email, then maps the parsed reply to a ResendResult
 * through a fixed order of checks.
 */
package data

import app.axs.codeverification.ResendResult
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest.Method
import com.google.gson.JsonObject
import com.synotec.source.axs.exception.AxsException

/**
 * The app's client of the AXS ticket service ([baseUrl], the SDK's fan account host): sends the
 * ticket email's verification code again.
 */
class AxsRepository(
    private val apiDelegate: ApiDelegate,
    private val baseUrl: String,
    private val jsonParser: JsonParser,
) {
    /** Success tells whether the service still allows a resend; a refused call is Failed, no answer an AxsException. */
    suspend fun resendCode(email: String): ResendResult {
        // trimEnd drops every trailing slash of baseUrl, so a base ending in "/" still joins the
        // path with a single slash; the parser lambda reads the reply's "allowed" field as a
        // Boolean.
        val response = apiDelegate.jsonRequest(
            baseUrl.trimEnd('/') + "/verification/code/resend", Method.POST, mapOf("email" to email), jsonParser, null, ::AXSApiError,
        ) { jsonParser.parseJson(it, JsonObject::class).get("allowed").asBoolean }.execute()
        val allowed = response.data
        // A parsed flag wins whatever the response code; code 0 is checked only when no data came
        // back.
        return when {
            allowed != null -> ResendResult.Success(allowed)
            response.responseCode == 0 -> throw AxsException(response.error?.message)
            else -> ResendResult.Failed
        }
    }
}
