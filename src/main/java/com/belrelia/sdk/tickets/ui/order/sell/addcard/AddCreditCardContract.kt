/*
 * Holds the card form's validation error type, which SellTicketsViewModel collects into its card
 * error set.
 */
package com.belrelia.sdk.tickets.ui.order.sell.addcard

object AddCreditCardContract {
    /**
     * Reasons a credit card form can fail validation; the form reports them as a map to flags.
     */
    enum class CardValidationError
}
