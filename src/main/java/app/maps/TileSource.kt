package app.maps

/**
 * A source of map tiles that the map draws as an overlay.
 */
interface TileSource
