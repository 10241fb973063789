/*
 * Holds the cart repository and dispatchers for other code, plus a shared flow of checkout events
 * that only this module can emit into.
 */
package app.cart.checkout

import androidx.lifecycle.ViewModel
import app.cart.CartRepository
import dispatch.DispatcherProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LocalCartViewModel(
    val localCartRepository: CartRepository,
    val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    internal val events = MutableSharedFlow<CheckoutEvent>()
    val eventFlow = events.asSharedFlow()
}
