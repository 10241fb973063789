/*
 * Bridge object that the donations page script calls as Android; it parses the charity JSON with
 * Gson and forwards the result to the view model as a SelectCharity event.
 */
package com.belrelia.sdk.tickets.ui.order.donate

import android.webkit.JavascriptInterface
import com.belrelia.sdk.tickets.models.AXSCharity
import com.belrelia.sdk.utils.tryOrNull
import com.google.gson.Gson

class DonateScreenKt_JsInterface(
    private val sendEvent : (DonateContract.Event) -> Unit
) {

    @JavascriptInterface
    fun setSelectedCharity(charityStr: String) {
        // Android calls bridge methods on a WebView background thread, so sendEvent runs there
        // rather than on the main thread.
        val charity = tryOrNull<AXSCharity> {
            parseCharity(charityStr)
        }
        sendEvent(DonateContract.Event.SelectCharity(charity))
    }

    private fun parseCharity(charityStr: String): AXSCharity = Gson().fromJson(charityStr, AXSCharity::class.java)
}
