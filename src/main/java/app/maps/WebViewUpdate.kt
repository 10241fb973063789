package app.maps

/**
 * An update for the interactive map screen: its map web view and its bottom sheet (filters, pins,
 * sheet state).
 */
abstract class WebViewUpdate
