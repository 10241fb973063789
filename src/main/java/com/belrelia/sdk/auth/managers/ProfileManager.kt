package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.AxsOtpRequiredException
import com.belrelia.sdk.auth.api.auth.AXSSaveUserProfileError
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's profile, as the repository keeps it, and its changes sent with the user's
 * token. Marketing notifications are not supported (the SDK's module binds the not-supported
 * marketing notifications manager), so no sign-in opts in.
 */
class ProfileManager internal constructor(
    private val repository: AuthRepository,
    private val authStateManager: AuthStateManager,
) : BaseManager() {

    fun getCommunicationsOptInState(loginType: AXSLoginType): CommunicationOptInState = CommunicationOptInState.NotSupported

    fun autoOptInForNotifications(): AXSPendingResult<List<AXSUserProfile.CommunicationInfo>> =
        AXSPendingResult.failure(UnsupportedOperationException("Marketing notifications are not supported"))

    fun getProfileFlow(): StateFlow<AXSUserProfile?> = repository.profile

    fun getProfile(): AXSUserProfile? = repository.profile.value

    /** The saved number replaces the kept profile's phone. */
    fun savePhoneNumber(phone: AXSAccountPhoneNumber, otpCookie: String): AXSPendingResult<AXSAccountPhoneNumber> = AXSPendingResult {
        repository.savePhoneNumber(phone, otpCookie).toResult().onSuccess { saved ->
            repository.profile.value?.let { repository.saveProfile(it.copy(phone = saved)) }
        }
    }

    /** The service's answer is the saved profile, which is kept; a change it holds back for a code fails with [AxsOtpRequiredException]. */
    fun saveUserProfile(profile: AXSProfileUpdateInfo, otpCookie: String?): AXSPendingResult<AXSUserProfile> = AXSPendingResult {
        val token = authStateManager.accessToken ?: return@AXSPendingResult Result.failure(IllegalStateException("No one is signed in"))
        repository.saveUserProfile(profile, token, otpCookie).toResult().map { it.profile }.onSuccess { repository.saveProfile(it) }
            .recoverCatching { throw if (it is AXSSaveUserProfileError && it.otpRequired) AxsOtpRequiredException(AXSOtpType.SignIn) else it }
    }

    /** Replaces the signed-in user's password, or with [createPassword] sets one on an account that has none. */
    fun changePassword(newPassword: String, createPassword: Boolean): AXSPendingResult<Unit> = AXSPendingResult {
        val token = authStateManager.accessToken ?: return@AXSPendingResult Result.failure(IllegalStateException("No one is signed in"))
        val userId = repository.profile.value?.id ?: return@AXSPendingResult Result.failure(IllegalStateException("No profile loaded"))
        (if (createPassword) repository.setNewPassword(userId, newPassword, token) else repository.changePassword(userId, newPassword, token)).toResult()
    }

    fun sendChangePhoneNumberEmail(phoneNumber: String, countryCode: Int): AXSPendingResult<Int> = AXSPendingResult {
        repository.sendChangePhoneNumberEmail(phoneNumber, countryCode).toResult()
    }
}
