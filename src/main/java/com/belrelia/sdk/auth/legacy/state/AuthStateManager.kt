/*
 * Drives the legacy sign-in against the sign-in service and publishes where it stands in
 * authRequirements. Every successful sign-in or sign-up goes through authenticate, which stores
 * the token, the user and the login type, rebuilds the list of pending steps and publishes the
 * first one. removeRequirement drops a step and publishes again, until AllRequirementsPassed. A
 * sign-in that fails with a login hash is kept as pendingSignIn, and savePhoneNumberAsVerified
 * sends it again with the OTP cookie. finishAuth loads the profile once the steps are done, and
 * signOut resets everything to Unknown.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.auth.SignInResponse
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The legacy sign-in's state: signs in or up through the sign-in service, keeps the user's token,
 * and moves the sign-in through the steps the service's answer asks for (a renewed password, a
 * verified email) until all have passed. A sign-in the service holds back for a verification code
 * waits in [pendingSignIn] until the code has passed.
 */
internal class AuthStateManager(
    private val api: AuthApi,
    private val repository: AuthRepository,
) {
    /** A sign-in waiting for a verification code, bound to the service's [loginHash]. */
    data class PendingSignIn(val email: String, val password: String, val loginType: AXSLoginType, val loginHash: String)

    /**
     * Starts as Unknown and is written only by moveOn and signOut.
     */
    private val _authRequirements = MutableStateFlow<AuthRequirementsState>(AuthRequirementsState.Unknown)
    val authRequirements: StateFlow<AuthRequirementsState> = _authRequirements.asStateFlow()

    /** The signed-in user's token; null when no one is signed in. */
    var accessToken: AXSAccessToken? = null
        private set

    /**
     * Set by a sign-in that failed with a login hash; any successful authenticate, or signOut,
     * clears it.
     */
    var pendingSignIn: PendingSignIn? = null
        private set

    /**
     * Set together with accessToken by authenticate; the held-user calls need both.
     */
    private var authResponse: AXSAuthResponse? = null
    private var loginType = AXSLoginType.Credentials
    /**
     * Steps still due, in order; only the first is published.
     */
    private val requirements = mutableListOf<AXSAuthRequirement>()

    fun logIn(email: String, password: String): AXSPendingResult<AXSAuthResponse> = signIn(email, password, AXSLoginType.Credentials, null)

    fun logInWithBiometrics(email: String, password: String): AXSPendingResult<AXSAuthResponse> =
        signIn(email, password, AXSLoginType.BioAuth, null)

    /**
     * Apple, Facebook and Plus ID sign-ins are all recorded with the Credentials login type.
     */
    fun logInWithApple(token: String, redirectUrl: String): AXSPendingResult<AXSAuthResponse> = AXSPendingResult {
        authenticate(AXSLoginType.Credentials) { api.signInWith("apple", mapOf("token" to token, "redirectUrl" to redirectUrl)) }
    }

    fun logInWithFacebook(userId: String, token: String): AXSPendingResult<AXSAuthResponse> = AXSPendingResult {
        authenticate(AXSLoginType.Credentials) { api.signInWith("facebook", mapOf("userId" to userId, "token" to token)) }
    }

    /** Accepting the legal terms is what lets the form be sent; the service is told nothing more of them. */
    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isMarketingConsentAccepted: Boolean,
        acceptedLegalData: AXSLegalData,
        location: AXSLocation?,
    ): AXSPendingResult<AXSAuthResponse> = AXSPendingResult {
        authenticate(AXSLoginType.Register) { api.signUp(firstName, lastName, email, password, isMarketingConsentAccepted, location) }
    }

    /** The signed-in user's profile, loaded and kept in the repository, and how they signed in. */
    fun finishAuth(): AXSPendingResult<AuthData> = AXSPendingResult {
        // Fails without any call when no token is held, for example after signOut.
        val token = accessToken ?: return@AXSPendingResult Result.failure(IllegalStateException("No sign-in to finish"))
        // The profile is saved to the repository before the AuthData is returned.
        repository.loadUserProfile(token).toResult().map { response ->
            repository.saveProfile(response.profile)
            AuthData(response.profile, loginType)
        }
    }

    /** A Plus ID user with an account signs in with it; one without first gives their details. */
    suspend fun savePlusId(user: AXSPlusIdUser, hasAccount: Boolean) {
        if (hasAccount) {
            authenticate(AXSLoginType.Credentials) {
                // getOrThrow turns a failed sign-in into an exception for the caller of this
                // suspend function.
                api.signInWith("plusid", mapOf("token" to user.token, "signature" to user.signature, "timestamp" to user.timestamp))
            }.getOrThrow()
        } else {
            // No authenticate runs here, so the step is added to whatever is already pending; with
            // no earlier sign-in it is still published as a PendingRequirement.
            requirements.add(AXSAuthRequirement.PlusIdUserDetails)
            moveOn()
        }
    }

    /** The code passed: [token] is its OTP cookie, kept for later calls and sent with the held sign-in. */
    suspend fun savePhoneNumberAsVerified(token: String) {
        // The cookie is saved even when no sign-in is held, and in that case nothing else happens.
        repository.saveOtpCookie(token)
        val pending = pendingSignIn ?: return
        // Sends the held attempt's email, password and login type again, now with the cookie; a
        // success clears pendingSignIn through authenticate.
        signIn(pending.email, pending.password, pending.loginType, token).execute()
    }

    fun removeRequirement(requirement: AXSAuthRequirement) {
        // remove drops only the first match and ignores a step that is not in the list, and the
        // state is published again either way. For example, [UpdatePassword, VerifyEmail] minus
        // UpdatePassword publishes VerifyEmail next.
        requirements.remove(requirement)
        moveOn()
    }

    /** A held sign-in's new password in place of its stale one; the service's rule decides. */
    fun setNewPassword(password: String): AXSPendingResult<Unit> = withHeldUser { user, token ->
        repository.setNewPassword(user.userId, password, token).toResult()
    }

    /** Whether the held sign-in's email is verified yet. */
    fun isEmailVerified(): AXSPendingResult<Boolean> = withHeldUser { _, token ->
        repository.getEmailVerificationStatus(token).toResult().map { it.isVerified }
    }

    /** Asks for the held sign-in's verification mail again: false once the service allows no more. */
    fun resendVerificationEmail(): AXSPendingResult<Boolean> = withHeldUser { user, _ ->
        AXSCall { api.resendVerificationEmail(user.email.orEmpty()) }.toResult()
    }

    private fun <T> withHeldUser(call: suspend (AXSAuthResponse, AXSAccessToken) -> Result<T>) = AXSPendingResult {
        val user = authResponse
        val token = accessToken
        // The call runs only while both the user and the token from authenticate are held.
        if (user == null || token == null) Result.failure(IllegalStateException("No sign-in to finish")) else call(user, token)
    }

    /** A new access token for the signed-in user's refresh token. */
    fun refreshToken(): AXSPendingResult<AXSAccessToken> = AXSPendingResult {
        val token = accessToken ?: return@AXSPendingResult Result.failure(IllegalStateException("No one is signed in"))
        // The token is replaced only on success; a failed refresh keeps the old one.
        repository.refreshLegacyToken(token.refreshToken).toResult().onSuccess { accessToken = it }
    }

    fun signOut() {
        accessToken = null
        authResponse = null
        pendingSignIn = null
        requirements.clear()
        // The profile saved in the repository is cleared along with the in-memory state.
        repository.saveProfile(null)
        _authRequirements.value = AuthRequirementsState.Unknown
    }

    private fun signIn(email: String, password: String, type: AXSLoginType, otpCookie: String?) = AXSPendingResult {
        // On failure pendingSignIn is always reset: it holds this attempt's details when the error
        // carries a login hash, and is null otherwise.
        authenticate(type) { api.signIn(email, password, otpCookie) }.onFailure { error ->
            pendingSignIn = (error as? AXSSignInError)?.loginHash?.let { PendingSignIn(email, password, type, it) }
        }
    }

    /**
     * checkNotNull inside mapCatching turns a reply without a user into a failure before any field
     * is written, so the earlier state stays as it was.
     */
    private suspend fun authenticate(type: AXSLoginType, call: () -> AXSRequest<SignInResponse, AXSSignInError>): Result<AXSAuthResponse> =
        AXSCall { call() }.toResult().mapCatching { signedIn ->
            val user = checkNotNull(signedIn.user) { "The sign-in service named no user" }
            accessToken = signedIn.token
            authResponse = user
            loginType = type
            pendingSignIn = null
            requirements.clear()
            // The steps are rebuilt from this answer alone, stale password first. For example,
            // stalePassword true and emailVerified false on a Credentials sign-in give
            // [UpdatePassword, VerifyEmail], so the password step comes first.
            if (user.stalePassword) requirements.add(AXSAuthRequirement.UpdatePassword)
            // A new account signs in at once (the routing finishes a registration as a sign-in);
            // its email is asked for at its next sign-in.
            if (!user.emailVerified && type != AXSLoginType.Register) requirements.add(AXSAuthRequirement.VerifyEmail)
            // The state is published inside the result mapping, before the result reaches the
            // caller.
            moveOn()
            user
        }

    private fun moveOn() {
        val response = authResponse
        // The first pending step wins. With no steps left, AllRequirementsPassed needs a user from
        // authenticate; without one the state falls back to Unknown.
        _authRequirements.value = requirements.firstOrNull()
            ?.let { AuthRequirementsState.PendingRequirement(AXSAuthRequirementData(it)) }
            ?: if (response != null) AuthRequirementsState.AllRequirementsPassed(response) else AuthRequirementsState.Unknown
    }
}
