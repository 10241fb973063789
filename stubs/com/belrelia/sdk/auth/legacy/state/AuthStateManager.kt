// Stand-in for the legacy sign-in's state manager, whose sign-in service is not known here: every
// sign-in fails, so no requirement is ever pending and the state stays Unknown.
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class AuthStateManager {
    val authRequirements: StateFlow<AuthRequirementsState> = MutableStateFlow(AuthRequirementsState.Unknown)

    fun logIn(email: String, password: String): AXSPendingResult<AXSAuthResponse> = notAvailable()

    fun logInWithBiometrics(email: String, password: String): AXSPendingResult<AXSAuthResponse> = notAvailable()

    fun logInWithApple(token: String, redirectUrl: String): AXSPendingResult<AXSAuthResponse> = notAvailable()

    fun logInWithFacebook(userId: String, token: String): AXSPendingResult<AXSAuthResponse> = notAvailable()

    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isMarketingConsentAccepted: Boolean,
        acceptedLegalData: AXSLegalData,
        location: AXSLocation?,
    ): AXSPendingResult<AXSAuthResponse> = notAvailable()

    fun finishAuth(): AXSPendingResult<AuthData> = notAvailable()

    fun savePlusId(user: AXSPlusIdUser, hasAccount: Boolean) {}

    fun savePhoneNumberAsVerified(token: String) {}

    fun removeRequirement(requirement: AXSAuthRequirement) {}

    private fun <T> notAvailable(): AXSPendingResult<T> = AXSPendingResult.failure(Throwable("The sign-in service is not available"))
}
