// Stand-in for the SDK's sign-in analytics, whose events are not known here: it records nothing.
package com.belrelia.sdk.auth.analytics

import com.belrelia.sdk.auth.models.AXSLoginFlow

class AuthAnalytics {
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

    fun accountCreated(data: SignInData) {}

    fun signedIn(data: SignInData) {}
}
