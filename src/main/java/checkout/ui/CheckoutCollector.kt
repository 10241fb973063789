/*
 * Collects the checkout view model's event flow only while the fragment's view lifecycle is at
 * least STARTED, handing each state to handleCheckoutStatus.
 */
package checkout.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.merch.ui.checkout.CheckoutFragment

suspend fun CheckoutFragment.collectCheckoutStatus() {
    viewModel.eventFlow
        .flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
        .collect { state ->
            handleCheckoutStatus(state)
        }
}
