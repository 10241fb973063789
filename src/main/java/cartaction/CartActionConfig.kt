package cartaction

import app.cart.CartRepository
import com.synotec.source.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import toolbarconfig.ActionButtonWithIndicatorConfig

/** The cart button: its badge counts the cart's lines, read off the main thread. */
class CartActionConfig(cartRepository: CartRepository, openCart: () -> Unit) :
    ActionButtonWithIndicatorConfig(R.drawable.ic_cart, flow { emit(cartRepository.getCount()) }.flowOn(Dispatchers.IO), openCart)
