package app.maps

/** A place the user pinned on a map ("my pin"). */
data class PinLocation(val name: String, val lat: Double, val lng: Double)
