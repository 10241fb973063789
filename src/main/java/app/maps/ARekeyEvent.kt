/*
 * Subclasses may override analyticsProperties to report more entries beside screen_name.
 */
package app.maps

/**
 * Analytics event reported under a screen name; [type] is the event category code (0 is Maps).
 */
abstract class ARekeyEvent(
    private val screenName: String,
    private val type: Int,
) {
    open fun analyticsProperties(): Map<String, Any?> = mapOf("screen_name" to screenName)
}
