// Stand-in for Shopify checkout-sheet-kit's entry point (not served): there is no checkout sheet
// here. It keeps the checkout URL it is handed and, as a payment stand-in, answers once the sheet
// would have been shown (posted to the main thread): the checkout failed (not paid) unless a test
// has set [paid], then completed.
package com.shopify.checkoutsheetkit

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent

object ShopifyCheckoutSheetKit {
    var presentedUrl: String? = null
    var paid = false

    /**
     * Returns nothing here; the library's present returns a dialog handle for the sheet.
     */
    fun present(checkoutUrl: String, context: ComponentActivity, processor: DefaultCheckoutEventProcessor) {
        presentedUrl = checkoutUrl
        Handler(Looper.getMainLooper()).post {
            if (paid) processor.onCheckoutCompleted(CheckoutCompletedEvent())
            else processor.onCheckoutFailed(CheckoutException("The checkout was not paid"))
        }
    }
}
