/*
 * Implementations receive the profile of the user who has just signed in.
 */
package com.belrelia.sdk.auth.providers

import com.belrelia.sdk.auth.models.AXSUserProfile

/** Told when a user has signed in. */
interface SignInTracker {
    fun onSignIn(profile: AXSUserProfile)
}
