package app.maps

/**
 * Sent to the map screen's event callback while the user moves the camera by a gesture.
 */
object GestureEvent
