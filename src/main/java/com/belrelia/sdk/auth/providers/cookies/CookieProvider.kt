/*
 * WebkitCookieProvider empties Android's shared WebView CookieManager and passes no callback, so
 * the call returns without confirming the removal.
 */
package com.belrelia.sdk.auth.providers.cookies

import android.webkit.CookieManager

/** The web views' cookies, dropped at sign-out. */
interface CookieProvider {
    fun clearCookies()
}

class WebkitCookieProvider : CookieProvider {
    override fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
