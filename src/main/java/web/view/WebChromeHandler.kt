/*
 * Copies WebChromeClient events into a WebViewState. Progress updates the loading state, the icon
 * is stored in errorState, and the title in progressState.
 */
package web.view

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

open class WebChromeHandler : WebChromeClient() {
    /**
     * Must be set before the WebView sends any event, or the lateinit read throws.
     */
    open lateinit var state: WebViewState
        internal set

    open override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)
        // Once the page is Idle, later progress is ignored. Otherwise 0–100 maps to 0.0–1.0, so 50
        // gives Loading(0.5).
        if (state.configState.value is Idle) {
            return
        }
        state.configState.value = Loading(progress / 100.0f)
    }

    open override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.errorState.value = icon
    }

    open override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.progressState.value = title
    }
}
