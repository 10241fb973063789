/*
 * Gives every Maps analytics event a base param map keyed by its screen name, which subclasses
 * override to extend.
 */
package app.maps.analytics

/**
 * A Maps analytics event reported under its screen name, like [app.maps.ARekeyEvent]; subclasses
 * add their own params.
 */
abstract class MapsAnalyticsEvent(val eventName: String) {
    open fun getAnalyticsParams(): Map<String, Any> = mapOf("screen_name" to eventName)
}
