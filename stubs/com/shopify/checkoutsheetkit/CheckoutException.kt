// Stand-in for Shopify checkout-sheet-kit's CheckoutException (not served).
package com.shopify.checkoutsheetkit

open class CheckoutException(val errorDescription: String) : Exception(errorDescription)
