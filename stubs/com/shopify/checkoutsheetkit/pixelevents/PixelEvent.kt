// Stand-in for Shopify checkout-sheet-kit's PixelEvent (not served).
package com.shopify.checkoutsheetkit.pixelevents

interface PixelEvent
