/*
 * Suspending wrapper that passes the WebView to the navigator's load call.
 */
package web.view

import android.webkit.WebView

suspend fun loadWebViewSuspend(navigator: WebNavigator, webView: WebView) {
    navigator.load(webView)
}
