/*
 * Turns checkout sheet callbacks into CheckoutStatus values emitted through the fragment's view
 * model. Cancel, completion, failure and link clicks each emit one status, so the UI reacts
 * through the view model's stream rather than inside these callbacks.
 */
package checkout.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.cart.status.CheckoutStatus
import com.synotec.source.merch.ui.checkout.CheckoutFragment
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent
import timber.log.Timber

/**
 * The activity is force-unwrapped for the superclass, so constructing this with a null activity
 * throws NullPointerException.
 */
class CheckoutEventProcessor(
    private val fragment: CheckoutFragment,
    activity: FragmentActivity?
) : DefaultCheckoutEventProcessor(activity!!) {
    override fun onCheckoutCanceled() {
        with (fragment) { viewModel.emitCartStatus(CheckoutStatus.Canceled) }
    }

    override fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
        with (fragment) { viewModel.emitCartStatus(CheckoutStatus.Completed) }
    }

    override fun onCheckoutFailed(error: CheckoutException) {
        // The exception is only logged; the emitted Failed status carries no error detail.
        Timber.e(error)
        with (fragment) { viewModel.emitCartStatus(CheckoutStatus.Failed) }
    }

    override fun onCheckoutLinkClicked(uri: Uri) {
        // The superclass handling of the link runs before LinkClicked is emitted.
        super.onCheckoutLinkClicked(uri)
        with (fragment) { viewModel.emitCartStatus(CheckoutStatus.LinkClicked) }
    }

    override fun onWebPixelEvent(event: PixelEvent) {
    }
}
