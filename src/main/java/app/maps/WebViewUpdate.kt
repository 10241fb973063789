package app.maps

/**
 * An update that the interactive map screen sends to its map web view (filters, pins, sheet state).
 */
abstract class WebViewUpdate
