/*
 * AuthManager calls onSignOut on each tracker after its own sign-in state is cleared.
 */
package com.belrelia.sdk.auth.providers

/** Told when the user signs out, to drop what it keeps of the session. */
interface SignOutTracker {
    fun onSignOut()
}
