/*
 * Names the steps a legacy sign-in can be held for before it finishes.
 */
package com.belrelia.sdk.auth.legacy.api.auth

/** A step the legacy sign-in asks for before it is finished. */
enum class AXSAuthRequirement {
    PlusIdUserDetails,
    CorrectEmail,
    Migration,
    MarketingConsent,
    UpdatePassword,
    VerifyEmail,
}
