/*
 * Holds the arguments for a web page screen and exposes them as its initial WebPageContract.State.
 */
package com.belrelia.sdk.ui.web

import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent

class WebPageViewModel(
    private val url: String,
    private val title: String?,
    private val appRedirectUrl: String?,
    private val handleErrors: Boolean,
) : BaseViewModel<WebPageContract.State, UIEvent, UIEffect>() {

    /**
     * Copies the constructor values into State in the same order; nothing in this class changes
     * them later.
     */
    override fun createInitialState(): WebPageContract.State {
        return WebPageContract.State(url, title, appRedirectUrl, handleErrors)
    }
}
