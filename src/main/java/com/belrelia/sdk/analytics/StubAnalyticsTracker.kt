/*
 * An AnalyticsTracker whose event and screen-view calls do nothing.
 */
package com.belrelia.sdk.analytics

internal class StubAnalyticsTracker : AnalyticsTracker {

    override fun trackEvent(key: String, vararg args: Pair<String, Any>) = Unit

    override fun trackScreenView(label: String?) = Unit
}
