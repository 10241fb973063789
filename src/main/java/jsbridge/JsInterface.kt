/*
 * Connects an event page's WebView to EventsViewModel in both directions. Observing the view
 * model's label LiveData follows the web view's window attachment, so the view model holds the
 * observer only while the page is on screen. Each non-null value reloads the whole page from that
 * HTML.
 */
package jsbridge

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.event.EventsViewModel

/**
 * The event page's bridge to its view model: the page shows the view model's document as it
 * changes (while the web view is attached), and its favourite buttons call [setFavorite] (the
 * page is rendered again once the favourite is stored).
 */
class JsInterface(private val viewModel: EventsViewModel, private val webView: WebView) {
    /**
     * A null value leaves the last page in place.
     */
    private val show = Observer<String?> { html ->
        if (html != null) webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    init {
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = viewModel.label.observeForever(show)

            override fun onViewDetachedFromWindow(view: View) = viewModel.label.removeObserver(show)
        })
        // The listener fires only on later attachments, so a web view that is already attached
        // when this is built subscribes here.
        if (webView.isAttachedToWindow) viewModel.label.observeForever(show)
    }

    /**
     * Page scripts call this on a WebView background thread, not the main thread, and the values
     * go straight to the view model.
     */
    @JavascriptInterface
    fun setFavorite(scheduleId: Int, favorite: Boolean) {
        viewModel.setFavorite(scheduleId, favorite)
    }
}
