/*
 * Answers whether an AXS user is signed in by reading the SDK's Koin-held AuthStateManager each
 * time it is asked, and branches callers on that answer.
 */
package com.synotec.source.axs

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.legacy.state.AuthStateManager

/**
 * The app's AXS account manager: whether an AXS user is signed in (the SDK's sign-in state has
 * passed all its steps), and the route to sign-in when not.
 */
class AxsManager {

    // Without the AXS hosts set (axs.host) the SDK can't build its sign-in state: nobody is signed in.
    private val signedIn
        get() = runCatching { AXSSdk.getKoin().getOrNull<AuthStateManager>() }.getOrNull()
            ?.authRequirements?.value is AuthRequirementsState.AllRequirementsPassed

    /**
     * Nothing here suspends. It reads the same property as ensureSignedIn, so the answer can
     * change between calls.
     */
    suspend fun isAxsAuthorized(): Boolean = signedIn

    /** Runs onLaunch when a user is signed in, else onLoginRequired (when given). */
    fun ensureSignedIn(onLaunch: () -> Unit, onLoginRequired: (() -> Unit)? = null) {
        // When onLoginRequired is missing, the signed-out case does nothing.
        if (signedIn) onLaunch() else onLoginRequired?.invoke()
    }
}
