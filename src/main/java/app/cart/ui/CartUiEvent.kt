/*
 * A sealed event type that the product screen sends to its view model. The plain events and the
 * CartAction objects share this type, so one when can handle all of them.
 */
package app.cart.ui

/** What the product screen asks of its view model. */
sealed interface CartUiEvent

/** Load the product: its content item's id, its handle in the shop and its icon. */
data class ProductRequested(val productId: String, val handle: String, val iconUrl: String?) : CartUiEvent

data class MessageShown(val message: String) : CartUiEvent

data class ImagePageChanged(val page: Int) : CartUiEvent

/** An option of the product (group, e.g. "Size") was set to value. */
data class OptionSelected(val group: String, val value: String) : CartUiEvent

/**
 * The count to buy, the value CartUiState.count holds.
 */
data class QuantityChanged(val count: Int) : CartUiEvent

data class FavoriteToggled(val productId: String, val favorite: Boolean) : CartUiEvent

/** Buy the chosen variant now, in the count chosen. */
data object CheckoutClicked : CartUiEvent

/** Open the cart screen (destinationId) from the product. */
data class CartOpened(val destinationId: Int) : CartUiEvent

/**
 * A nested sealed group of actions that take no arguments; each is also a CartUiEvent.
 */
sealed interface CartAction : CartUiEvent {
    data object MessageDismissed : CartAction
    data object AddToCart : CartAction
    data object AddedDialogDismissed : CartAction
}
