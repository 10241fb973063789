package web.view

/**
 * What the navigator asks the WebView to load.
 */
sealed class LoadCommand
