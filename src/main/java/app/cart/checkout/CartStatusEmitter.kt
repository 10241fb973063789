/*
 * Emits the checkout status to the view model's event flow when invoked, first clearing local and
 * connected cart state if checkout completed.
 */
package app.cart.checkout

import app.cart.status.CheckoutStatus

internal class CartStatusEmitter(
    private val status: CheckoutStatus,
    private val viewModel: LocalCartViewModel
) {
    suspend operator fun invoke() {
        if (status == CheckoutStatus.Completed) {
            viewModel.localCartRepository.clearLocal(null)
            viewModel.localCartRepository.syncer.clearConnected()
        }
        viewModel.events.emit(CheckoutEvent(status))
    }
}
