package com.belrelia.sdk.tickets.ui.order.sell

import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent

/**
 * Holds the sell flow's validation results. The validators report each error code with true when
 * that check fails, so only those are kept.
 */
class SellTicketsViewModel : BaseViewModel<SellTicketsContract.State, UIEvent, UIEffect>() {

    override fun createInitialState() = SellTicketsContract.State()

    internal fun handleErrors(errors: Map<PriceValidationError, Boolean>) {
        setState { copy(validationErrors = errors.filterValues { it }.keys) }
    }

    internal fun handleCardErrors(errors: Map<AddCreditCardContract.CardValidationError, Boolean>) {
        setState { copy(cardValidationErrors = errors.filterValues { it }.keys) }
    }
}
