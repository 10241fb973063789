package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.jsonRequest
import com.belrelia.sdk.api.readAccessToken
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSRequest.Method
import com.google.gson.JsonObject
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.utils.AppIdQueryVerifier

/** The client of the AXS sign-in and profile service ([baseUrl]) and of the Flash accounts lookup ([flashApiBaseUrl]). */
class AuthApi(
    private val apiDelegate: ApiDelegate,
    private val baseUrl: String,
    private val flashApiBaseUrl: String,
    private val jsonParser: JsonParser,
    private val apiAuthenticator: ApiAuthenticator? = null,
) {
    /** The SDK module's form: requests carry the user's token themselves, the communication preferences the one from [apiAuthenticator]. */
    constructor(
        apiDelegate: ApiDelegate,
        apiAuthenticator: ApiAuthenticator,
        baseUrl: String,
        flashApiBaseUrl: String,
        appIdVerifier: AppIdQueryVerifier,
        jsonParser: JsonParser,
    ) : this(apiDelegate, baseUrl, flashApiBaseUrl, jsonParser, apiAuthenticator)

    /** What the code request endpoint answers. */
    class RequestOtpResult(val success: Boolean, val numberOfRequests: Int, val mfaToken: String?)

    /** What the code verification endpoint answers. */
    class VerifyOtpResult(val success: Boolean, val otpToken: String?, val accessToken: String?, val refreshToken: String?)

    private class Communications(val communications: List<AXSUserProfile.CommunicationInfo>)

    suspend fun saveCommunicationPreferences(userId: String, optIns: List<AXSUserProfile.CommunicationInfo>) =
        request(Method.PUT, "users/$userId/communications", Communications(optIns), apiAuthenticator?.userToken(), ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, Communications::class).communications
        }

    /** Asks the service to email [email]'s account a link to set a new password. */
    fun requestPasswordReset(email: String) =
        request(Method.POST, "auth/password/forgot", mapOf("email" to email), null, ::AXSAuthorizationApiError) { Unit }

    fun changePassword(userId: String, newPassword: String, accessToken: AXSAccessToken?) =
        request(Method.PUT, "users/$userId/password", mapOf("password" to newPassword), accessToken, ::AXSChangePasswordError) {}

    /** Sets a password the sign-in asked to renew (a stale one), where changePassword replaces a current one. */
    fun setNewPassword(userId: String, newPassword: String, accessToken: AXSAccessToken?) =
        request(Method.POST, "users/$userId/password", mapOf("password" to newPassword), accessToken, ::AXSChangePasswordError) {}

    fun getEmailVerificationStatus(userToken: AXSAccessToken) =
        request(Method.GET, "users/me/verification", null, userToken, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, AccountVerificationResponse::class)
        }

    /** Asks the service to mail [email]'s account its verification again: whether it still allows one. */
    fun resendVerificationEmail(email: String) =
        request(Method.POST, "verification/code/resend", mapOf("email" to email), null, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, JsonObject::class).get("allowed").asBoolean
        }

    fun getFlashAccounts(users: Map<*, List<Long>>) =
        apiDelegate.jsonRequest(url(flashApiBaseUrl, "flash/accounts"), Method.POST, users, jsonParser, null, ::AXSAuthorizationApiError) {
            FlashSeatsPreferencesResponse(jsonParser.parseJson(it, Array<FlashUserProfileInfo>::class).toList())
        }

    fun getUserPreferences(accessToken: AXSAccessToken) =
        request(Method.GET, "users/me/preferences", null, accessToken, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, UserPreferenceResponse::class)
        }

    fun saveUserPreferences(profile: AXSProfileUpdateInfo, token: AXSAccessToken, otpCookie: String?) =
        request(Method.PUT, "users/me/preferences", profile, token, ::AXSSaveUserProfileError) {
            jsonParser.parseJson(it, UserPreferenceResponse::class)
        }.apply { otpCookie?.let { query[OTP_COOKIE] = it } }

    /** Sends a code to the phone; the legacy sign-in has no access token yet and binds the code to its [loginHash]. */
    fun requestOtp(
        phoneNumber: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String?,
        token: AXSAccessToken?,
        loginHash: String? = null,
    ) = request(
        Method.POST, "mfa/otp",
        mapOf("phoneNumber" to phoneNumber, "mode" to mode.name, "countryCode" to countryCode, "phoneId" to phoneId, "loginHash" to loginHash),
        token, ::AXSRequestOtpError,
    ) { jsonParser.parseJson(it, RequestOtpResult::class) }

    fun verifyOtp(code: String, type: AXSOtpType, mfaToken: String?, token: AXSAccessToken?, loginHash: String? = null) = request(
        Method.POST, "mfa/otp/verify",
        mapOf("code" to code, "type" to type.name, "mfaToken" to mfaToken, "loginHash" to loginHash),
        token, ::AXSVerifyOtpError,
    ) { jsonParser.parseJson(it, VerifyOtpResult::class) }

    /**
     * Signs in with email and password; [otpCookie] is the token of a passed code when the service
     * asked for one. A 403 answer asks for a code (its loginHash binds it to this sign-in).
     */
    fun signIn(email: String, password: String, otpCookie: String? = null) =
        signInRequest("auth/signin", mapOf("email" to email, "password" to password, OTP_COOKIE to otpCookie))

    /** Signs in with a social account: [provider] is apple or facebook, [credentials] what it gave. */
    fun signInWith(provider: String, credentials: Map<String, String>) = signInRequest("auth/signin/$provider", credentials)

    fun signUp(firstName: String, lastName: String, email: String, password: String, marketingConsent: Boolean, location: AXSLocation?) =
        signInRequest(
            "auth/signup",
            mapOf(
                "firstName" to firstName, "lastName" to lastName, "email" to email, "password" to password,
                "marketingConsent" to marketingConsent, "latitude" to location?.latitude, "longitude" to location?.longitude,
            ),
        )

    /** Whether a Plus ID user has an AXS account: {"hasAccount"}. */
    fun getPlusIdStatus(user: AXSPlusIdUser) =
        request(Method.POST, "auth/plusid/status", user, null, ::AXSAuthorizationApiError) {
            jsonParser.parseJson(it, JsonObject::class).get("hasAccount").asBoolean
        }

    // The sign-in answer is the token and the legacy service's AXSAuthResponse of the user.
    private fun signInRequest(path: String, body: Any) = apiDelegate.jsonRequest(
        url(baseUrl, path), Method.POST, body, jsonParser, null,
        newError = ::AXSSignInError,
        read = {
            val json = jsonParser.parseJson(it, JsonObject::class)
            json.readAccessToken(System.currentTimeMillis())?.let { token ->
                SignInResponse(token, json.getAsJsonObject("user")?.let { user -> jsonParser.parseJson(user.toString(), AXSAuthResponse::class) })
            }
        },
    )

    private fun <Data, Error : AXSApiError> request(
        method: Method,
        path: String,
        body: Any?,
        token: AXSAccessToken?,
        newError: () -> Error,
        read: (String) -> Data?,
    ): AXSRequest<Data, Error> = apiDelegate.jsonRequest(url(baseUrl, path), method, body, jsonParser, token?.token, newError, read)

    private fun url(base: String, path: String) = base.trimEnd('/') + "/" + path

    private companion object {
        const val OTP_COOKIE = "ost"
    }
}
