/*
 * Hosts a WebView in Compose. The factory makes the view once, turns on scripts and DOM storage,
 * and sets the client and the bridges before the first load. The view is kept in a remembered
 * holder so that the back collector can reach it.
 */
package com.belrelia.sdk.ui.web

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.Flow

/**
 * A web page filling [modifier]. [onJsInterface] can add script bridges before the page loads;
 * each true from [backFlow] takes the page one step back in its history.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AxsWebPageContent(
    url: String,
    modifier: Modifier = Modifier,
    webViewClient: WebViewClient = remember { AxsWebViewClient { null } },
    backFlow: Flow<Boolean>? = null,
    onJsInterface: (WebView) -> Unit = {},
) {
    val webView = remember { arrayOfNulls<WebView>(1) }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                this.webViewClient = webViewClient
                onJsInterface(this)
                loadUrl(url)
                webView[0] = this
            }
        },
    )
    // A new backFlow instance restarts the collection.
    LaunchedEffect(backFlow) {
        // A false value, or a page with no history, does nothing.
        backFlow?.collect { back -> webView[0]?.takeIf { back && it.canGoBack() }?.goBack() }
    }
}
