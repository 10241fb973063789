// Stand-in for Shopify checkout-sheet-kit's DefaultCheckoutEventProcessor (not served): the
// checkout callbacks, with links opened in the matching app.
package com.shopify.checkoutsheetkit

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent

abstract class DefaultCheckoutEventProcessor(private val context: Context) {
    abstract fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent)

    abstract fun onCheckoutFailed(error: CheckoutException)

    abstract fun onCheckoutCanceled()

    open fun onCheckoutLinkClicked(uri: Uri) {
        // All links use ACTION_VIEW here; the library routes mailto and tel links separately.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    open fun onWebPixelEvent(event: PixelEvent) {}
}
