/*
 * Wraps SellTicketsViewModel.handleErrors as a function value that passes each map of price
 * validation errors straight through.
 */
package com.belrelia.sdk.tickets.ui.order.sell

internal class SellTicketsViewModelValidationPersonalize1(
    private val receiver: SellTicketsViewModel
) : Function1<Map<PriceValidationError, Boolean>, Unit> {
    override fun invoke(errors: Map<PriceValidationError, Boolean>) {
        receiver.handleErrors(errors)
    }

}
