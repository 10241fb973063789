/*
 * Swaps a page's full-screen custom view in for the web view. Showing adds the view over root at
 * full size and hides the web view. Hiding removes the stored view and shows the web view again.
 */
package webchrome

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Shows the page's full-screen content (a video) over the event page in place of the web view. */
class EventWebChromeClient(private val root: View, private val webView: WebView) : WebChromeClient() {
    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        (root as? ViewGroup)?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.visibility = View.GONE
    }

    override fun onHideCustomView() {
        // Hiding without an earlier show removes nothing but still makes the web view visible.
        customView?.let { (root as? ViewGroup)?.removeView(it) }
        customView = null
        webView.visibility = View.VISIBLE
    }
}
