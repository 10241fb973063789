package com.belrelia.sdk.events.ui.event.purchase

import androidx.lifecycle.ViewModel

/** The purchase flow of an event: the shop page at [url], under [title]. */
internal class PurchaseFlowViewModel(val url: String?, val title: String?) : ViewModel()
