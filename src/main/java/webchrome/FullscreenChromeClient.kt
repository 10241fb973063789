/*
 * Puts a page's full-screen custom view over root and hides the web view until the page leaves
 * full screen. The client keeps the view and its callback between the two calls, so hiding can
 * remove the view and tell the WebView it is gone.
 */
package webchrome

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows a web page's full-screen view (a video) over [root] in place of [webView], and the web view
 * again when the page leaves full screen.
 */
class FullscreenChromeClient(private val root: View, private val webView: WebView) : WebChromeClient() {
    private var fullscreenView: View? = null
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // When root cannot hold children, the request is declined at once by reporting the view as
        // hidden.
        val group = root as? ViewGroup ?: return callback.onCustomViewHidden()
        fullscreenView = view
        this.callback = callback
        webView.visibility = View.GONE
        group.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        // With no view shown, a hide does nothing, so a repeated hide never calls the callback
        // twice.
        val view = fullscreenView ?: return
        (root as? ViewGroup)?.removeView(view)
        fullscreenView = null
        webView.visibility = View.VISIBLE
        callback?.onCustomViewHidden()
        callback = null
    }
}
