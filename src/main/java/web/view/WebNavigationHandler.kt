/*
 * Copies WebViewClient navigation events into a WebViewState and a WebNavigator. A page start
 * resets the state to Loading(0) and records the URL, a finish sets Idle, errors are collected,
 * and history updates refresh the back and forward flags. Both lateinit fields must be set before
 * the WebView sends events.
 */
package web.view

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class WebNavigationHandler : WebViewClient() {
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebNavigator
        internal set

    open override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Reads both flags from the WebView after each history update, so they follow its
        // back-forward list.
        navigator.canGoBack.value = view.canGoBack()
        navigator.canGoForward.value = view.canGoForward()
    }

    open override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.configState.value = Idle
    }

    open override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Setting Loading first means WebChromeHandler's progress updates after this are not
        // dropped as Idle.
        state.configState.value = Loading(0.0f)
        // Clears the errors, title and icon left from the previous page before the new URL is
        // stored.
        state.navigator.clear()
        state.progressState.value = null
        state.errorState.value = null
        state.pageState.value = url
    }

    open override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Null errors are dropped. Each other error is appended with its request, which may be
        // null.
        if (error != null) {
            state.navigator.add(WebViewError(request, error))
        }
    }
}
