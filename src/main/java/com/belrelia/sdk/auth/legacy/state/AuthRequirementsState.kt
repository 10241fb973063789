/*
 * Models the sign-in's progress as one of three states; AuthStateManager publishes exactly one at
 * a time.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse

/** Where a sign-in stands: not known yet, waiting for a step, or with every step passed. */
sealed class AuthRequirementsState {
    object Unknown : AuthRequirementsState()

    data class PendingRequirement(val requirement: AXSAuthRequirementData) : AuthRequirementsState()

    data class AllRequirementsPassed(val authResponse: AXSAuthResponse) : AuthRequirementsState()
}
