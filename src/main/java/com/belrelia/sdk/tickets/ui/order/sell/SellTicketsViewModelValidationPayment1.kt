/*
 * Adapts SellTicketsViewModel.handleCardErrors to a plain function type, so maps of card
 * validation errors, each with a flag, reach the view model unchanged.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract

internal class SellTicketsViewModelValidationPayment1(
    private val receiver: SellTicketsViewModel
) : Function1<Map<AddCreditCardContract.CardValidationError, Boolean>, Unit> {
    override fun invoke(errors: Map<AddCreditCardContract.CardValidationError, Boolean>) {
        receiver.handleCardErrors(errors)
    }

}
