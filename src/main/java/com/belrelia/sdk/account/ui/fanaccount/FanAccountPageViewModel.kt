/*
 * Builds the fan account page's initial state from the url and title the route passed through Koin
 * parameters.
 */
package com.belrelia.sdk.account.ui.fanaccount

import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent

internal class FanAccountPageViewModel(
    private val url: String?,
    private val title: String?,
) : BaseViewModel<FanAccountPageContract.State, UIEvent, UIEffect>() {

    override fun createInitialState() = FanAccountPageContract.State(url ?: "", title ?: "")
}
