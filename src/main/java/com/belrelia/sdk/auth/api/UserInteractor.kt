/*
 * Lets the API layer reach the signed-in user without knowing how sessions are kept: a token that
 * may need a refresh, the profile, and sign-out.
 */
package com.belrelia.sdk.auth.api

import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.managers.AXSPendingResult

/** What the SDK's clients need of the signed-in user: a fresh token, the profile, a sign-out. */
interface UserInteractor {
    fun getUpdatedToken(): AXSPendingResult<TokenResult>

    fun getUserProfile(): AXSUserProfile?

    fun signOut(message: String?)

    fun storeUserProfile(profile: AXSUserProfile)
}
