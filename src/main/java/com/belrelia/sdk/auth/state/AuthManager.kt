/*
 * The public sign-in state comes from combining three flows: the sign-in steps, the repository's
 * kept profile and a private signed-out marker. Authorized needs both all steps passed and a
 * non-null profile. Otherwise the marker gives SignedOut if it is set, and Unauthorized if not.
 * The long constructor keeps only the profile manager's AuthStateManager, the repository and the
 * sign-out trackers.
 */
package com.belrelia.sdk.auth.state

import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.managers.AuthSecurityManager
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.MarketingNotificationsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.providers.SignInTracker
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.auth.sync.LinkIdentityScheduler
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The SDK's sign-in state on top of the sign-in steps ([AuthStateManager]): signed in once every
 * step has passed and the user's profile is kept, until a sign-out, which each [signOutTrackers]
 * is told of.
 */
internal class AuthManager(
    private val authStateManager: AuthStateManager,
    private val repository: AuthRepository,
    private val signOutTrackers: List<SignOutTracker> = emptyList(),
) {
    /** The sign-in module's form (AXSAuth): the sign-in steps are the profile manager's. */
    constructor(
        profileManager: ProfileManager,
        cacheManager: CacheManager,
        timeProvider: TimeProvider,
        analytics: AuthAnalytics,
        authRepository: AuthRepository,
        identityManager: IdentityApi,
        linkIdentityScheduler: LinkIdentityScheduler,
        flashAccountsManager: FlashAccountsManager,
        signInTrackers: List<SignInTracker>,
        signOutTrackers: List<SignOutTracker>,
        sessionValidationPeriod: Long,
        gdprManager: MarketingNotificationsManager,
        authSecurityManager: AuthSecurityManager,
    ) : this(profileManager.authStateManager, authRepository, signOutTrackers)

    /**
     * This is null until the first signOut, and this class never sets it back to null.
     */
    private val signedOut = MutableStateFlow<AuthState.SignedOut?>(null)

    /**
     * combine emits only after all three flows have a value, and again on any change. Example:
     * steps passed but profile null gives Unauthorized before any sign-out, and SignedOut(Manual)
     * after a manual one.
     */
    val authState: Flow<AuthState> = combine(authStateManager.authRequirements, repository.profile, signedOut) { requirements, profile, out ->
        // After a sign-out the state stays SignedOut until the next sign-in has passed its steps.
        if (requirements is AuthRequirementsState.AllRequirementsPassed && profile != null) AuthState.Authorized(profile)
        else out ?: AuthState.Unauthorized
    }

    /** A new access token for the signed-in user. */
    fun refreshToken(): AXSPendingResult<TokenResult> = authStateManager.refreshToken().mapCatching { TokenResult(it) }

    /** Ends the session here: the token, the pending steps and the kept profile are dropped. */
    fun signOut(method: AXSSignOutMethod, message: String? = null) {
        // The marker is set before the steps and the profile are cleared. Each state emitted as
        // they clear is therefore SignedOut rather than Unauthorized.
        signedOut.value = AuthState.SignedOut(method, message)
        authStateManager.signOut()
        // Trackers run in list order, after authStateManager.signOut.
        signOutTrackers.forEach { it.onSignOut() }
    }
}
