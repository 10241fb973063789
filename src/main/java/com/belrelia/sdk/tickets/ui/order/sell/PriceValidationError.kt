package com.belrelia.sdk.tickets.ui.order.sell

/**
 * Reasons a listing price can fail validation; the sell flow reports them as a map to flags.
 */
enum class PriceValidationError {
    /** No price, or not above zero. */
    InvalidPrice,
}
