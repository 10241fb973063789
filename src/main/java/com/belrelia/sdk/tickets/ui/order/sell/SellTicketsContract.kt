package com.belrelia.sdk.tickets.ui.order.sell

import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.ui.base.UIState

object SellTicketsContract {
    /**
     * The price and card checks that currently fail.
     */
    data class State(
        val validationErrors: Set<PriceValidationError> = emptySet(),
        val cardValidationErrors: Set<AddCreditCardContract.CardValidationError> = emptySet(),
    ) : UIState
}
