/*
 * Declares analytics calls for named events, optionally with key-value data, and for identifying
 * the location, location permission and push client.
 */
package com.belrelia.sdk.analytics

import com.belrelia.sdk.shared.models.AXSLocation

interface AnalyticsProvider {
    fun trackEventWithValue(eventName: String, mapping: Map<String, Any?>)

    fun trackEventWithValue(eventName: String, vararg data: Pair<String, Any?>)

    fun trackEvent(eventName: String)

    fun identifyLocation(location: AXSLocation)

    fun identifyLocationPermission(locationService: String)

    fun identifyPushClient(deviceId: String)
}
