package com.belrelia.sdk.auth.state

import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The SDK's sign-in state on top of the sign-in steps ([AuthStateManager]): signed in once every
 * step has passed and the user's profile is kept, until a sign-out.
 */
internal class AuthManager(
    private val authStateManager: AuthStateManager,
    private val repository: AuthRepository,
) {
    private val signedOut = MutableStateFlow<AuthState.SignedOut?>(null)

    val authState: Flow<AuthState> = combine(authStateManager.authRequirements, repository.profile, signedOut) { requirements, profile, out ->
        // After a sign-out the state stays SignedOut until the next sign-in has passed its steps.
        if (requirements is AuthRequirementsState.AllRequirementsPassed && profile != null) AuthState.Authorized(profile)
        else out ?: AuthState.Unauthorized
    }

    /** Ends the session here: the token, the pending steps and the kept profile are dropped. */
    fun signOut(method: AXSSignOutMethod, message: String? = null) {
        signedOut.value = AuthState.SignedOut(method, message)
        authStateManager.signOut()
    }
}
