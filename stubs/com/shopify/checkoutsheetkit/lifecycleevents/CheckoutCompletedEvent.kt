// Stand-in for Shopify checkout-sheet-kit's CheckoutCompletedEvent (not served).
package com.shopify.checkoutsheetkit.lifecycleevents

class CheckoutCompletedEvent
