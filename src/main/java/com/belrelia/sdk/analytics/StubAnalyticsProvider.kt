/*
 * Implements AnalyticsProvider with methods that all return Unit and do nothing, so every event
 * and identify call is discarded.
 */
package com.belrelia.sdk.analytics

import com.belrelia.sdk.shared.models.AXSLocation

internal class StubAnalyticsProvider : AnalyticsProvider {

    override fun trackEventWithValue(eventName: String, mapping: Map<String, Any?>) = Unit

    override fun trackEventWithValue(eventName: String, vararg data: Pair<String, Any?>) = Unit

    override fun identifyLocation(location: AXSLocation) = Unit

    override fun identifyLocationPermission(locationService: String) = Unit

    override fun identifyPushClient(deviceId: String) = Unit

    override fun trackEvent(eventName: String) = Unit
}
