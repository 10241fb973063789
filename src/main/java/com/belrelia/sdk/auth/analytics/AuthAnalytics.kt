/*
 * Sends the two sign-in events to the analytics tracker. Both are built from the same SignInData
 * by one private helper, so they always carry the same keys.
 */
package com.belrelia.sdk.auth.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.auth.models.AXSLoginFlow

/** The SDK's sign-in analytics: an account created and a sign-in, with the user's sign-in data. */
class AuthAnalytics(private val tracker: AnalyticsTracker) {
    /**
     * Carries more than is sent: the names, email, client id, last login, code message and
     * stale-password flag are never passed to the tracker.
     */
    data class SignInData(
        val userId: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val codeMessage: String,
        val clientId: String?,
        val lastLogin: String?,
        val emailVerified: Boolean,
        val stalePassword: Boolean,
        val deviceVerified: Boolean,
        val loginFlow: AXSLoginFlow,
        val bioAuthEnrolling: Boolean,
        val bioAuthUsed: Boolean,
    )

    fun accountCreated(data: SignInData) = track("account_created", data)

    /**
     * The login flow is sent as its enum constant's name.
     */
    fun signedIn(data: SignInData) = track("signed_in", data)

    // The user's name and email stay out of analytics.
    private fun track(event: String, data: SignInData) = tracker.trackEvent(
        event,
        "user_id" to data.userId,
        "email_verified" to data.emailVerified,
        "device_verified" to data.deviceVerified,
        "login_flow" to data.loginFlow.name,
        "bio_auth_used" to data.bioAuthUsed,
        "bio_auth_enrolling" to data.bioAuthEnrolling,
    )
}
