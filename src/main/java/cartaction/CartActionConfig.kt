package cartaction

import app.cart.CartRepository
import com.synotec.source.R
import kotlinx.coroutines.flow.flow
import toolbarconfig.ActionButtonWithIndicatorConfig

/** The cart button: its badge counts the cart's lines. */
class CartActionConfig(cartRepository: CartRepository, openCart: () -> Unit) :
    ActionButtonWithIndicatorConfig(R.drawable.ic_cart, flow { emit(cartRepository.getCount()) }, openCart)
