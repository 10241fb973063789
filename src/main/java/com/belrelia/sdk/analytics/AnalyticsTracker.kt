/*
 * Declares event tracking with key-value arguments and screen-view tracking by optional label.
 */
package com.belrelia.sdk.analytics

interface AnalyticsTracker {

    fun trackEvent(key: String, vararg args: Pair<String, Any>)
    fun trackScreenView(label: String?)
}
