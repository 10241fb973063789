package app.maps

/**
 * Sent to the map screen's event callback once, when the map content starts.
 */
object InitialEvent
