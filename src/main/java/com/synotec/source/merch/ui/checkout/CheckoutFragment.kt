/*
 * Opens the Shopify checkout sheet for the cart url in the arguments and leaves the screen when
 * the checkout ends. Status events from the sheet go through CheckoutEventProcessor into
 * handleCheckoutStatus. The emitCartStatus extension sends statuses through the activity-scoped
 * view model.
 */
package com.synotec.source.merch.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.cart.checkout.CartStatusEmitter
import app.cart.checkout.CheckoutEvent
import app.cart.checkout.LocalCartViewModel
import app.cart.status.CheckoutStatus
import checkout.ui.CheckoutEventProcessor
import checkout.ui.CheckoutFragmentArgs
import checkout.ui.collectCheckoutStatus
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import kotlinx.coroutines.launch

/** Shows the Shopify checkout of a cart and leaves once the checkout has ended. */
class CheckoutFragment : Fragment() {
    val args by lazy { CheckoutFragmentArgs.fromBundle(requireArguments()) }
    /**
     * The view model is scoped to the activity, so it outlives this screen.
     */
    val viewModel: LocalCartViewModel by activityViewModels()

    fun LocalCartViewModel.emitCartStatus(status: CheckoutStatus) {
        // The status is emitted in viewModelScope on the IO dispatcher, so the emit continues
        // after this fragment's view is gone.
        viewModelScope.launch(dispatcherProvider.io) { CartStatusEmitter(status, this@emitCartStatus)() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is tied to the view's lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectCheckoutStatus() }
        // The sheet is presented only on first creation, so a recreated fragment does not open a
        // second sheet.
        if (savedInstanceState == null) {
            ShopifyCheckoutSheetKit.present(args.cartUrl, requireActivity(), CheckoutEventProcessor(this, activity))
        }
    }

    fun handleCheckoutStatus(event: CheckoutEvent) {
        // Every status except a clicked link leaves the screen; a link click keeps the checkout
        // open.
        if (event.status != CheckoutStatus.LinkClicked) findNavController().popBackStack()
    }
}
