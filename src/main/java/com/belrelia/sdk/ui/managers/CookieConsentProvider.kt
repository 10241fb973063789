/*
 * Supplies the consent script for web pages; the unsupported provider always gives null, so no
 * script runs.
 */
package com.belrelia.sdk.ui.managers

/** Gives web pages the user's cookie consent, as a script run once a page has loaded. */
interface CookieConsentProvider {
    val consentDataScript: String?
}

/** For hosts without a consent manager: no script is run. */
class NotSupportedCookieConsentProvider : CookieConsentProvider {
    override val consentDataScript: String? = null
}
