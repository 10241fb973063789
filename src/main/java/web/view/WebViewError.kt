/*
 * Pairs a WebView resource error with the request that caused it. The request may be null.
 */
package web.view

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)
