/*
 * The fan account page's UI state: the web page's url and the toolbar title.
 */
package com.belrelia.sdk.account.ui.fanaccount

import com.belrelia.sdk.ui.base.UIState

internal object FanAccountPageContract {
    /** A missing url or title (from a route without them) reads as empty. */
    data class State(
        val url: String,
        val title: String,
    ) : UIState
}
