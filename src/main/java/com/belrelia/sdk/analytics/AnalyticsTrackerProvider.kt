/*
 * Routes each tracking call to one of two AnalyticsTracker implementations, chosen by the consent
 * provider's analyticsEnabled flag.
 */
package com.belrelia.sdk.analytics

internal class AnalyticsTrackerProvider(
    private val trackerImpl: AnalyticsTracker,
    private val nonSupportedTrackerImpl: AnalyticsTracker,
    private val consentProvider: AnalyticsConsentProvider,
) : AnalyticsTracker {

    /**
     * Re-evaluated on every call, so a consent change takes effect on the next event without
     * rebuilding this object.
     */
    private val tracker
        get() = if (consentProvider.analyticsEnabled) trackerImpl else nonSupportedTrackerImpl

    override fun trackEvent(key: String, vararg args: Pair<String, Any>) = tracker.trackEvent(
        key = key,
        args = *args,
    )

    override fun trackScreenView(label: String?) = tracker.trackScreenView(label)
}
