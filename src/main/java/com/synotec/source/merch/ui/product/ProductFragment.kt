package com.synotec.source.merch.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.cart.checkout.CartViewModel
import app.cart.ui.CartAction
import app.cart.ui.CartOpened
import app.cart.ui.CartUiState
import app.cart.ui.CheckoutClicked
import app.cart.ui.ProductRequested
import app.navigation.Navigator
import app.navigation.requests.ModalNavigationRequest
import app.navigation.requests.NavigationRequest
import com.synotec.source.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/** A product of the shop (a merch item, its name the product's handle): its variant, price and the add-to-cart and buy-now actions. */
class ProductFragment : Fragment() {
    val args by lazy { ProductFragmentArgs.fromBundle(requireArguments()) }
    internal val viewModel: CartViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    private lateinit var title: TextView
    private lateinit var price: TextView
    private lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        title = TextView(context)
        price = TextView(context)
        status = TextView(context)
        fun button(text: Int, onClick: () -> Unit) = Button(context).apply { setText(text); setOnClickListener { onClick() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(price)
            addView(status)
            addView(button(R.string.merch_add_to_cart) { viewModel.handleEvent(CartAction.AddToCart) })
            addView(button(R.string.merch_buy_now) { viewModel.handleEvent(CheckoutClicked) })
            addView(button(R.string.merch_open_cart) { viewModel.handleEvent(CartOpened(R.id.cartFragment)) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = args.item
        if (savedInstanceState == null) {
            viewModel.handleEvent(ProductRequested(item.id.toString(), item.name, item.imageUrl.takeIf { it.isNotEmpty() }))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(::show) }
                navigator.requests.collect(::open)
            }
        }
    }

    private fun show(state: CartUiState) {
        title.text = state.details?.title ?: state.cartState?.title
        price.text = state.cartState?.summary?.price
        status.text = when {
            state.errorType != null -> getString(R.string.merch_network_error)
            state.showAddedToCart -> getString(R.string.merch_added_to_cart)
            else -> null
        }
    }

    private fun open(request: NavigationRequest) {
        val arguments = if (request is ModalNavigationRequest) {
            bundleOf("navigationType" to request.navigationType, "cartUrl" to request.url, "isBuyNow" to request.isBuyNow, "fromProduct" to request.fromProduct)
        } else {
            bundleOf("item" to args.item, "navigationType" to args.navigationType, "fromProduct" to request.fromProduct)
        }
        findNavController().navigate(request.destinationId, arguments)
    }
}
