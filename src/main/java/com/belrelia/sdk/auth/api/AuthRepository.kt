/*
 * Wraps calls to the auth, accounts, identity, JWT and legacy token APIs in AXSCall values, and
 * keeps the cached session state (profile, JWT, OTP cookie, social sign-in flag) in CacheManager.
 * Most methods wrap a single API call and sometimes map its result to a narrower type. requestOtp
 * and submitOtpVerificationCode instead run an inner call themselves and rebuild the AXSRequest.
 * linkIdentity first loads a JWT through LoginManager before it reaches the identity API. The
 * profile flow starts from the cached profile and changes only through saveProfile.
 */
package com.belrelia.sdk.auth.api

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.api.accounts.AXSSendChangePhoneNumberEmailError
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.auth.AXSChangePasswordError
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.api.auth.AXSRequestOtpError
import com.belrelia.sdk.auth.api.auth.AXSSaveUserProfileError
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.api.auth.AXSVerifyOtpError
import com.belrelia.sdk.auth.api.auth.AccountVerificationResponse
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.auth.FlashSeatsPreferencesResponse
import com.belrelia.sdk.auth.api.auth.FlashUserProfileInfo
import com.belrelia.sdk.auth.api.auth.RequestVerificationCodeResponse
import com.belrelia.sdk.auth.api.auth.SignInResponse
import com.belrelia.sdk.auth.api.auth.UserPreferenceResponse
import com.belrelia.sdk.auth.api.auth.VerificationCodeResponse
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.jwt.AXSRefreshTokenError
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthRepository internal constructor(
    private val api: AuthApi,
    private val accountsApi: AccountsApi,
    private val identityApi: IdentityApi,
    private val tokenApi: GetTokenApi,
    private val legacyTokenApi: LegacyTokenApi,
    private val loginManager: LoginManager,
    private val cacheManager: CacheManager,
    private val timeProvider: TimeProvider,
) {
    /**
     * Seeded once from the cache. Later cache writes show up in profile only when they go through
     * saveProfile.
     */
    private val _profile = MutableStateFlow<AXSUserProfile?>(cacheManager.userProfile)
    val profile: StateFlow<AXSUserProfile?> = _profile.asStateFlow()
    /**
     * Both values are read from the cache once, at construction. saveOtpCookie updates the cache
     * but not ost, so ost keeps the cookie as it was when the repository was built.
     */
    val signedInWithSocial = cacheManager.signedInWithSocial
    val ost = cacheManager.authOtpCookie

    fun changeNotificationsOptIn(
        user: AXSUserProfile,
        optIns: List<AXSUserProfile.CommunicationInfo>,
    ): AXSCall<List<AXSUserProfile.CommunicationInfo>, AXSAuthorizationApiError> = AXSCall {
        // Sends the user's id along with the opt-ins, then casts the returned payload to the
        // opt-in list.
        api.saveCommunicationPreferences(user.id, optIns)
    }
        .map {
            it as List<AXSUserProfile.CommunicationInfo>
        }

    fun changePassword(
        userId: String,
        newPassword: String,
        accessToken: AXSAccessToken?,
    ): AXSCall<Unit, AXSChangePasswordError> = AXSCall { api.changePassword(userId, newPassword, accessToken) }

    /**
     * Only the verified flag of the status response is returned.
     */
    fun checkChangePhoneNumberStatus(): AXSCall<Boolean, AXSAuthorizationApiError> =
        AXSCall { accountsApi.checkChangePhoneNumberStatus() }.map { it.isVerified }

    fun getAccessToken(
        code: String,
        codeVerifier: String,
    ): AXSCall<GetJwtTokenResult, AXSApiError> = AXSCall { tokenApi.getToken(code, codeVerifier) }

    fun getCustomersData(accessToken: AXSAccessToken): AXSCall<List<AXSCustomerInfo>, AXSAuthorizationApiError> =
        AXSCall { accountsApi.getCustomersData(accessToken) }.map { it.customers }

    fun getEmailVerificationStatus(userToken: AXSAccessToken): AXSCall<AccountVerificationResponse, AXSAuthorizationApiError> =
        AXSCall { api.getEmailVerificationStatus(userToken) }

    // Member ids are grouped by region before being sent
    fun getFlashAccounts(users: List<AXSFlashUser>): AXSCall<List<FlashUserProfileInfo>, AXSAuthorizationApiError> =
        AXSCall { api.getFlashAccounts(users.groupBy({ it.regionId }, { it.memberId })) }.map { it as List<FlashUserProfileInfo> }

    /**
     * Unlike ost, every get and set goes straight to the cache, so the value is always current.
     */
    var jwt: AXSJwtToken?
        get() = cacheManager.jwt
        set(value) {
            cacheManager.jwt = value
        }

    /**
     * Both URL members delegate to tokenApi unchanged and make no request through AXSCall.
     */
    fun getLoginUrl(codeChallenge: String) = tokenApi.getLoginUrl(codeChallenge)

    val redirectUrl get() = tokenApi.redirectUrl

    fun linkIdentity(
        identity: AXSIdentity,
        userId: String,
    ): AXSCall<Unit, AXSAuthorizationApiError> = AXSCall {
        // The JWT is loaded synchronously with execute, inside this call, so the identity request
        // always carries a freshly obtained token.
        val jwtToken =
            loginManager.loadJwtToken().execute().getOrElse {
                // On failure the identity API is never called. The result has null data and
                // response code 0, and it keeps the error only when that error is an
                // AXSAuthorizationApiError; any other error type becomes null.
                return@AXSCall AXSRequest(null, it as? AXSAuthorizationApiError, 0)
            }
        identityApi.linkIdentity(identity, userId, jwtToken)
    }

    fun loadUserProfile(accessToken: AXSAccessToken): AXSCall<UserPreferenceResponse, AXSAuthorizationApiError> =
        AXSCall { api.getUserPreferences(accessToken) }

    fun refreshAccessToken(
        refreshToken: String,
        codeVerifier: String,
    ): AXSCall<GetJwtTokenResult, AXSRefreshTokenError> = AXSCall { tokenApi.refreshToken(refreshToken, codeVerifier) }

    fun refreshLegacyToken(refreshToken: String): AXSCall<AXSAccessToken, AXSRefreshTokenError> =
        AXSCall { legacyTokenApi.updateAccessToken(refreshToken) }

    fun requestOtp(
        phoneNumber: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String?,
        token: AXSAccessToken,
    ): AXSCall<RequestVerificationCodeResponse, AXSRequestOtpError> = AXSCall {
        val response =
            AXSCall { api.requestOtp(phoneNumber, mode, countryCode, phoneId, token) }
                .execute()
        // A response whose payload has success false ends with null data but keeps the original
        // error and response code. Callers therefore cannot treat a null error as success.
        AXSRequest(
            response.data
                ?.takeIf { it.success }
                ?.let {
                    // Only the request count and the MFA token are kept; they feed the mfaToken
                    // parameter of submitOtpVerificationCode.
                    RequestVerificationCodeResponse(it.numberOfRequests, it.mfaToken)
                },
            response.error,
            response.responseCode,
        )
    }

    /**
     * Writes the cookie to the cache only; the ost property captured earlier is not refreshed.
     */
    fun saveOtpCookie(ost: String) {
        cacheManager.authOtpCookie = ost
    }

    fun savePhoneNumber(
        number: AXSAccountPhoneNumber,
        otpCookie: String,
    ): AXSCall<AXSAccountPhoneNumber, AXSAuthorizationApiError> = AXSCall { accountsApi.savePhoneNumber(number, otpCookie) }.map {
        // The nested details of the response are flattened back into an AXSAccountPhoneNumber.
        AXSAccountPhoneNumber(it.details.mfaId, it.details.countryCode, it.details.number)
    }

    fun saveProfile(profile: AXSUserProfile?) {
        // The cache is written first and then the flow, so collectors never see a value that is
        // not yet cached. Passing null clears both.
        cacheManager.userProfile = profile
        _profile.value = profile
    }

    /**
     * The OTP cookie is optional and is passed through as given.
     */
    fun saveUserProfile(
        profile: AXSProfileUpdateInfo,
        token: AXSAccessToken,
        otpCookie: String?,
    ): AXSCall<UserPreferenceResponse, AXSSaveUserProfileError> = AXSCall { api.saveUserPreferences(profile, token, otpCookie) }

    fun sendChangePhoneNumberEmail(
        phoneNumber: String,
        countryCode: Int,
    ): AXSCall<Int, AXSSendChangePhoneNumberEmailError> =
        AXSCall { accountsApi.sendChangePhoneNumberEmail(phoneNumber, countryCode) }.map { it.attempts }

    fun setNewPassword(
        userId: String,
        newPassword: String,
        accessToken: AXSAccessToken?,
    ): AXSCall<Unit, AXSChangePasswordError> = AXSCall { api.setNewPassword(userId, newPassword, accessToken) }

    fun signIn(
        email: String,
        password: String,
    ): AXSCall<SignInResponse, AXSSignInError> = AXSCall { api.signIn(email, password) }

    fun submitOtpVerificationCode(
        code: String,
        type: AXSOtpType,
        mfaToken: String?,
        token: AXSAccessToken,
    ): AXSCall<VerificationCodeResponse, AXSVerifyOtpError> = AXSCall {
        // Built the same way as requestOtp: an unsuccessful payload becomes null data, while the
        // error and the code pass through.
        val response =
            AXSCall { api.verifyOtp(code, type, mfaToken, token) }
                .execute()
        val data =
            response.data
                ?.takeIf { it.success }
                ?.let {
                    // This local token shadows the token parameter; from here on it means the
                    // access token returned by the server.
                    val token = it.accessToken
                    val refreshToken = it.refreshToken
                    // A new access token is only built when both tokens came back
                    val accessToken =
                        if (token != null && refreshToken != null) {
                            // The issue time is taken when the response is processed. For example,
                            // a reply handled at 1,000,000 ms is stamped 1,000,000, and that stamp
                            // is the base for any later expiry check made on this token.
                            AXSAccessToken(
                                token,
                                refreshToken,
                                timeProvider.getCurrentTimeInMillis(),
                            )
                        } else {
                            // If either token is missing, the OTP token is still returned, but
                            // with no access token.
                            null
                        }
                    VerificationCodeResponse(it.otpToken, accessToken)
                }
        AXSRequest(
            data,
            response.error,
            response.responseCode,
        )
    }

    /**
     * Takes the region-to-members map directly. For users (r1, 5), (r1, 7) and (r2, 9), the list
     * overload builds {r1: [5, 7], r2: [9]}. This overload returns the raw preferences response,
     * with no cast.
     */
    fun getFlashAccounts(users: Map<String, List<Long>>): AXSCall<FlashSeatsPreferencesResponse, AXSAuthorizationApiError> =
        AXSCall { api.getFlashAccounts(users) }
}
