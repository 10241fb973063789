package com.belrelia.sdk.auth.state

import com.belrelia.sdk.auth.models.AXSUserProfile

/** The SDK's sign-in as screens read it. */
sealed class AuthState {
    /** No one has signed in yet, or a sign-in is still passing its steps. */
    object Unauthorized : AuthState()

    /** All sign-in steps have passed and [user]'s profile is loaded. */
    data class Authorized(val user: AXSUserProfile) : AuthState()

    /** The user was signed out; [message] is the service's reason when an API call ended the session. */
    data class SignedOut(val method: AXSSignOutMethod, val message: String? = null) : AuthState()
}
