package mapsui

/** The settings a map is shown with: its map item and the initial zoom. */
data class MapsOptions(val mapId: Long, val zoom: Float)
