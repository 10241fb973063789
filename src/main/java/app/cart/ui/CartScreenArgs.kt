/*
 * Holds the cart checkout screen's inputs: the origin flag, the item id, and the checkbox label
 * and state.
 */
package app.cart.ui

data class CartScreenArgs(
    val fromProduct: Boolean,
    val itemId: Int,
    val checkBoxText: String?,
    val isCheckBoxEnabled: Boolean
)
