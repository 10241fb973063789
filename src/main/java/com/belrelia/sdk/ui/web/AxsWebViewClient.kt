/*
 * Asks the provider again after every finished page, so a changed consent applies from the next
 * page on; the script's result is discarded.
 */
package com.belrelia.sdk.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient

/** Runs the cookie consent script, when there is one, on every loaded page. */
open class AxsWebViewClient(
    private val cookieConsentDataProvider: () -> String?,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        cookieConsentDataProvider()?.let { view.evaluateJavascript(it, null) }
    }
}
