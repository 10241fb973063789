/*
 * Keeps the latest screen's item and link handlers in mutable fields that every client created
 * here reads on each navigation, so attaching another screen also changes clients made earlier.
 * attach, register, setup and onCreate set the home-link action. configure sets the item and the
 * hand-off for schemes other than http and https, and no call clears a field set by another.
 */
package webclient

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.synotec.presents.data.model.Item

/**
 * Web clients of a screen's web content. A screen attaches itself with its item and the action
 * that opens the home screen item; the clients it creates then run that action for a link to the
 * app's home ("home" as a link's host or scheme path, assumed) and let the web view load the rest.
 */
class LocalWebClientFactory {
    private var item: Item? = null
    private var onHomeScreen: ((Item) -> Unit)? = null
    private var handOff: ((Uri) -> Unit)? = null

    fun attach(fragment: Fragment, item: Item, onHomeScreen: (Item) -> Unit) {
        this.item = item
        this.onHomeScreen = onHomeScreen
    }

    /** The screens' other name of [attach]. */
    fun register(fragment: Fragment, item: Item, onHomeScreen: (Item) -> Unit) = attach(fragment, item, onHomeScreen)

    /**
     * Attaches a screen whose clients hand the links a web view can't load (not http or https) to the
     * activity that [intentFor] the link's URL starts.
     */
    fun configure(fragment: Fragment, item: Item, intentFor: (String, Item) -> Intent) {
        this.item = item
        handOff = { uri -> fragment.startActivity(intentFor(uri.toString(), item)) }
    }

    fun create(): WebViewClient = createClient()

    /** Attaches a screen whose clients run [onHome] for a link to the app's home. */
    fun onCreate(fragment: Fragment, item: Item, onHome: () -> Unit) = attach(fragment, item) { onHome() }

    fun createClient(): WebViewClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                handOff?.let { if (request.url.scheme != "http" && request.url.scheme != "https") return true.also { _ -> it(request.url) } }
                // Returning false lets the WebView load the URL itself, so with no item attached
                // every link loads normally.
                val target = item ?: return false
                if (!isHomeLink(request.url)) return false
                onHomeScreen?.invoke(target)
                return true
            }
        }

    /** The event page's name of [attach]. */
    fun setup(fragment: Fragment, item: Item, onHomeScreen: (Item) -> Unit) = attach(fragment, item, onHomeScreen)

    private fun isHomeLink(uri: Uri): Boolean = uri.host == "home" || uri.schemeSpecificPart == "home"
}
