/*
 * Carries one checkout outcome as a value, compared by its status.
 */
package app.cart.checkout

import app.cart.status.CheckoutStatus

data class CheckoutEvent(val status: CheckoutStatus)
