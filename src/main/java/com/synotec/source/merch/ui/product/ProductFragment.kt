/*
 * Shows one cart product built entirely in code and wires it to a CartViewModel: taps become
 * view-model events, and each emitted CartUiState redraws the views. On first creation the product
 * from the navigation arguments is requested. After that the screen only renders state and follows
 * navigation requests. Both the state and the navigator's requests are collected only while the
 * view is at least started.
 */
package com.synotec.source.merch.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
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
import app.cart.ui.FavoriteToggled
import app.cart.ui.OptionSelected
import app.cart.ui.ProductRequested
import app.cart.ui.QuantityChanged
import app.navigation.Navigator
import app.navigation.requests.ModalNavigationRequest
import app.navigation.requests.NavigationRequest
import com.synotec.source.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/** A product of the shop (a merch item, its name the product's handle): its options, price, count and favourite flag, and the add-to-cart and buy-now actions. */
class ProductFragment : Fragment() {
    /**
     * Lazy so the arguments are read on first use rather than at construction; requireArguments
     * and fromBundle throw if the bundle, its item or its navigation type is missing.
     */
    val args by lazy { ProductFragmentArgs.fromBundle(requireArguments()) }
    internal val viewModel: CartViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    private lateinit var title: TextView
    private lateinit var price: TextView
    private lateinit var status: TextView
    private lateinit var favorite: CheckBox
    private lateinit var options: LinearLayout
    private lateinit var count: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        title = TextView(context)
        price = TextView(context)
        status = TextView(context)
        // isChecked is read inside the click listener, after the CheckBox has already flipped
        // itself, so the event carries the new value; show then sets it again from the state.
        favorite = CheckBox(context).apply { setText(R.string.merch_favorite); setOnClickListener { viewModel.handleEvent(FavoriteToggled(args.item.id.toString(), isChecked)) } }
        options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        count = TextView(context)
        fun button(text: Int, onClick: () -> Unit) = Button(context).apply { setText(text); setOnClickListener { onClick() } }
        // Builds the new count from the current state and never goes below zero: at count 0 the
        // minus button sends QuantityChanged(0), and at count 2 the plus button sends 3.
        fun changeCount(by: Int) = viewModel.handleEvent(QuantityChanged((viewModel.uiState.value.count + by).coerceAtLeast(0)))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(price)
            addView(favorite)
            addView(status)
            addView(options)
            addView(LinearLayout(context).apply {
                addView(button(R.string.merch_less) { changeCount(-1) })
                addView(count)
                addView(button(R.string.merch_more) { changeCount(1) })
            })
            addView(button(R.string.merch_add_to_cart) { viewModel.handleEvent(CartAction.AddToCart) })
            addView(button(R.string.merch_buy_now) { viewModel.handleEvent(CheckoutClicked) })
            addView(button(R.string.merch_open_cart) { viewModel.handleEvent(CartOpened(R.id.cartFragment)) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = args.item
        // A restored fragment skips the request, so a rotation does not ask for the product again.
        if (savedInstanceState == null) {
            viewModel.handleEvent(ProductRequested(item.id.toString(), item.name, item.imageUrl.takeIf { it.isNotEmpty() }))
        }
        // Both collectors start when the view reaches STARTED, are cancelled when it drops below,
        // and restart on the next start. The state is collected in its own child launch because
        // collect suspends while the flow runs, which would otherwise keep the navigator's
        // requests from being collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(::show) }
                navigator.requests.collect(::open)
            }
        }
    }

    private fun show(state: CartUiState) {
        // Prefers the loaded details' title and falls back to the cart state's; if both are null,
        // the view is cleared.
        title.text = state.details?.title ?: state.cartState?.title
        price.text = state.cartState?.summary?.price
        // An error wins over the added-to-cart message; with neither, the status is emptied.
        status.text = when {
            state.errorType != null -> getString(R.string.merch_network_error)
            state.showAddedToCart -> getString(R.string.merch_added_to_cart)
            else -> null
        }
        favorite.isChecked = state.favorite
        count.text = state.count.toString()
        // Each option group with its values, the chosen variant's marked; a tap chooses that value.
        options.removeAllViews()
        // The chosen variant's option lines; an option is checked when it equals one of these.
        val chosen = state.cartState?.summary?.lines.orEmpty()
        // Gathers the option lines of every variant, drops duplicates and groups them by group
        // name in order of first appearance. Variants (Size S, Colour Red) and (Size M, Colour
        // Red) give Size: S, M and Colour: Red.
        state.cartState?.summaries.orEmpty().flatMap { it.lines }.distinct().groupBy { it.group }.forEach { (group, values) ->
            options.addView(TextView(requireContext()).apply { text = group })
            options.addView(RadioGroup(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                // A button's check comes only from the state, and a tap only sends OptionSelected;
                // the redraw for the next state moves the mark.
                values.forEach { option ->
                    addView(RadioButton(context).apply { text = option.value; isChecked = option in chosen; setOnClickListener { viewModel.handleEvent(OptionSelected(group, option.value)) } })
                }
            })
        }
    }

    private fun open(request: NavigationRequest) {
        // A modal request passes on its own navigation type, cart URL and buy-now flag. Any other
        // request gets this product's item and navigation type, so the destination can show the
        // same product.
        val arguments = if (request is ModalNavigationRequest) {
            bundleOf("navigationType" to request.navigationType, "cartUrl" to request.url, "isBuyNow" to request.isBuyNow, "fromProduct" to request.fromProduct)
        } else {
            bundleOf("item" to args.item, "navigationType" to args.navigationType, "fromProduct" to request.fromProduct)
        }
        findNavController().navigate(request.destinationId, arguments)
    }
}
