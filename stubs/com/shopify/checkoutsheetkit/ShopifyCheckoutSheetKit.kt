// Stand-in for Shopify checkout-sheet-kit's entry point (not served): there is no checkout sheet
// here, so presenting a checkout reports it as failed.
package com.shopify.checkoutsheetkit

import androidx.activity.ComponentActivity

object ShopifyCheckoutSheetKit {
    fun present(checkoutUrl: String, context: ComponentActivity, processor: DefaultCheckoutEventProcessor) {
        processor.onCheckoutFailed(CheckoutException("The checkout sheet is not available"))
    }
}
