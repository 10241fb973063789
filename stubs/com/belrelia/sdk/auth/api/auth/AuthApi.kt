// Stand-in for the client of the AXS sign-in and profile service, whose endpoints are not known
// here: it sends nothing and answers every call with an error.
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSRequest

class AuthApi {
    /** What the code request endpoint answers. */
    class RequestOtpResult(val success: Boolean, val numberOfRequests: Int, val mfaToken: String?)

    /** What the code verification endpoint answers. */
    class VerifyOtpResult(val success: Boolean, val otpToken: String?, val accessToken: String?, val refreshToken: String?)

    fun saveCommunicationPreferences(userId: String, optIns: List<AXSUserProfile.CommunicationInfo>) =
        notAvailable<List<AXSUserProfile.CommunicationInfo>, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun changePassword(userId: String, newPassword: String, accessToken: AXSAccessToken?) =
        notAvailable<Unit, AXSChangePasswordError>(AXSChangePasswordError())

    fun setNewPassword(userId: String, newPassword: String, accessToken: AXSAccessToken?) =
        notAvailable<Unit, AXSChangePasswordError>(AXSChangePasswordError())

    fun getEmailVerificationStatus(userToken: AXSAccessToken) =
        notAvailable<AccountVerificationResponse, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun getFlashAccounts(users: Map<*, List<Long>>) =
        notAvailable<FlashSeatsPreferencesResponse, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun getUserPreferences(accessToken: AXSAccessToken) =
        notAvailable<UserPreferenceResponse, AXSAuthorizationApiError>(AXSAuthorizationApiError())

    fun saveUserPreferences(profile: AXSProfileUpdateInfo, token: AXSAccessToken, otpCookie: String?) =
        notAvailable<UserPreferenceResponse, AXSSaveUserProfileError>(AXSSaveUserProfileError())

    fun requestOtp(phoneNumber: String, mode: AXSOtpMode, countryCode: Int, phoneId: String?, token: AXSAccessToken) =
        notAvailable<RequestOtpResult, AXSRequestOtpError>(AXSRequestOtpError())

    fun verifyOtp(code: String, type: AXSOtpType, mfaToken: String?, token: AXSAccessToken) =
        notAvailable<VerifyOtpResult, AXSVerifyOtpError>(AXSVerifyOtpError())

    fun signIn(email: String, password: String) = notAvailable<SignInResponse, AXSSignInError>(AXSSignInError())

    private fun <Data, Error : AXSApiError> notAvailable(error: Error): AXSRequest<Data, Error> =
        AXSRequest(null, error.apply { setMessage("The sign-in service is not available") }, 0)
}
