/*
 * Shows the local cart as a simple list and hands it over to checkout. refresh reads the count and
 * the lines on the IO dispatcher and rebuilds the title and one row per line. Each row's minus and
 * plus buttons write a new quantity and then refresh again. checkout sends the local lines to the
 * remote cart through MerchCartRepository, clears the local cart against the remote cart's id, and
 * opens the checkout screen with the remote checkout url. The view fields are created in
 * onCreateView, and every other method uses them afterwards.
 */
package com.synotec.source.merch.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.cart.MerchCartRepository
import app.cart.checkout.LocalCartViewModel
import app.cart.ui.CartFragmentArgs
import app.cart.ui.FragmentProvider
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.R
import com.synotec.source.merch.system.exception.MerchException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The local merch cart: its lines with their quantities (a quantity down to 0 removes the line) and
 * the checkout, which brings the shop's cart in line with the local one and opens its checkout.
 */
@Suppress("UNCHECKED_CAST")
class CartFragment : Fragment() {
    /**
     * The store, creation extras and factory come from FragmentProvider using the selectors 0 to
     * 2.
     */
    val viewModel: LocalCartViewModel by createViewModelLazy(
        LocalCartViewModel::class,
        FragmentProvider(this, 0) as () -> ViewModelStore,
        FragmentProvider(this, 1) as () -> CreationExtras,
        FragmentProvider(this, 2) as () -> ViewModelProvider.Factory,
    )
    /**
     * The arguments bundle comes from FragmentProvider using selector 3; args.fromProduct is read
     * only at checkout.
     */
    val args by NavArgsLazy(CartFragmentArgs::class, FragmentProvider(this, 3) as () -> Bundle)

    @Inject
    lateinit var merchCart: MerchCartRepository

    private lateinit var title: TextView
    private lateinit var lines: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        title = TextView(context)
        lines = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val checkout = Button(context).apply {
            setText(R.string.merch_checkout)
            setOnClickListener { checkout() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(lines)
            addView(checkout)
        }
    }

    /**
     * Each view creation loads the cart again, so the lines are current after returning from
     * checkout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = refresh()

    private fun refresh() {
        val cart = viewModel.localCartRepository
        viewLifecycleOwner.lifecycleScope.launch {
            // Both reads run in one IO block, so the count and the lines come from the same pass.
            val (count, items) = withContext(viewModel.dispatcherProvider.io) { cart.getCount() to cart.getLines() }
            // The count fills the title's format argument.
            title.text = getString(R.string.merch_cart_title, count)
            lines.removeAllViews()
            for ((itemId, quantity) in items) {
                lines.addView(LinearLayout(requireContext()).apply {
                    addView(TextView(context).apply { text = "$itemId × $quantity" })
                    // Each new quantity is computed from the value the row was built with. For
                    // example, at quantity 2, two taps on plus before the rows are rebuilt both
                    // set 3. At quantity 1, minus asks for 0.
                    addView(Button(context).apply { text = "−"; setOnClickListener { setQuantity(itemId, quantity - 1) } })
                    addView(Button(context).apply { text = "+"; setOnClickListener { setQuantity(itemId, quantity + 1) } })
                })
            }
        }
    }

    private fun setQuantity(itemId: String, quantity: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(viewModel.dispatcherProvider.io) { viewModel.localCartRepository.setQuantity(itemId, quantity) }
            // Refresh runs only after the write has finished, so the rows show the stored
            // quantity.
            refresh()
        }
    }

    private fun checkout() {
        val cart = viewModel.localCartRepository
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val remote = withContext(viewModel.dispatcherProvider.io) {
                    // clearLocal runs only after ensureCart returns. If ensureCart throws, the
                    // local cart is left as it was.
                    merchCart.ensureCart(cart.cartId, cart.getLines()).also { cart.clearLocal(it.id) }
                }
                findNavController().navigate(
                    R.id.checkoutFragment,
                    bundleOf("navigationType" to NavigationType.Modal, "cartUrl" to remote.checkoutUrl, "isBuyNow" to false, "fromProduct" to args.fromProduct),
                )
            } catch (e: MerchException) {
                Timber.e(e)
                title.setText(R.string.merch_network_error)
            }
        }
    }
}
