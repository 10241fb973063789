package com.synotec.source.axs

/**
 * The app's AXS account manager: whether an AXS user is signed in, and the route to sign-in when
 * not. The SDK's sign-in state (its auth manager and session) is not in the tree and the sign-in
 * service is not rebuilt, so no user is ever signed in here.
 */
class AxsManager {

    private val signedIn = false

    suspend fun isAxsAuthorized(): Boolean = signedIn

    /** Runs onLaunch when a user is signed in, else onLoginRequired (when given). */
    fun ensureSignedIn(onLaunch: () -> Unit, onLoginRequired: (() -> Unit)? = null) {
        if (signedIn) onLaunch() else onLoginRequired?.invoke()
    }
}
