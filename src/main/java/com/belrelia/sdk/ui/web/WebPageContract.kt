package com.belrelia.sdk.ui.web

import com.belrelia.sdk.ui.base.UIState

/**
 * Holds the web page screen's state: its url, title, redirect url and error-handling flag.
 */
object WebPageContract {
    data class State(
        val url: String,
        val title: String?,
        val appRedirectUrl: String?,
        val handleErrors: Boolean,
    ) : UIState
}
