/*
 * Holds the three sign-in screens and picks which set the SDK uses: AxsAuthProvider prefers a
 * legacy flow when the host app has set one.
 */
package com.belrelia.sdk.auth

import com.belrelia.sdk.ui.navigation.AxsNavigationTarget

/** The screens that sign a user in: for a sign-in, a sign-up, and a sign-in another screen asks for. */
class AuthFlow(
    val logIn: AxsNavigationTarget,
    val signUp: AxsNavigationTarget,
    val authRequired: AxsNavigationTarget,
)

/** The legacy sign-in screens, when a host app uses them instead of [AuthFlow]'s. */
class LegacyFlowProvider(val flow: AuthFlow?)

/** Where the SDK's screens send a user who has to sign in: the legacy flow when one is set, else [flow]. */
internal class AxsAuthProvider(
    private val legacyFlowProvider: LegacyFlowProvider,
    private val flow: AuthFlow,
    private val authManager: com.belrelia.sdk.auth.state.AuthManager,
) {
    /**
     * A LegacyFlowProvider whose flow is null falls back to the default flow given at
     * construction.
     */
    val authFlow: AuthFlow get() = legacyFlowProvider.flow ?: flow
}
