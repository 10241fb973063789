package com.belrelia.sdk.analytics

/**
 * Tells whether the user's consent currently allows analytics.
 */
interface AnalyticsConsentProvider {
    val analyticsEnabled: Boolean
}
