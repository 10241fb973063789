package app.cart.ui

import app.cart.model.CartErrorType
import app.cart.model.ProductCartState
import app.product.ProductDetails

/** The product screen's state: the product, the count to buy, the favourite flag and what to show over it. */
data class CartUiState(
    val loading: Boolean = false,
    val errorType: CartErrorType? = null,
    val count: Int = 0,
    val cartState: ProductCartState? = null,
    val favorite: Boolean = false,
    val imagePage: Int = 0,
    val details: ProductDetails? = null,
    val message: String? = null,
    val showAddedToCart: Boolean = false,
)
