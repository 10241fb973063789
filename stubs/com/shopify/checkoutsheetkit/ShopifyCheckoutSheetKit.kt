// Stand-in for Shopify checkout-sheet-kit's entry point (not served): there is no checkout sheet
// here. It keeps the checkout URL it was handed and, as a payment stand-in, answers that the
// checkout did not complete (failed) unless a test has set [paid].
package com.shopify.checkoutsheetkit

import androidx.activity.ComponentActivity
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent

object ShopifyCheckoutSheetKit {
    var presentedUrl: String? = null
    var paid = false

    fun present(checkoutUrl: String, context: ComponentActivity, processor: DefaultCheckoutEventProcessor) {
        presentedUrl = checkoutUrl
        if (paid) processor.onCheckoutCompleted(CheckoutCompletedEvent())
        else processor.onCheckoutFailed(CheckoutException("The checkout was not paid"))
    }
}
