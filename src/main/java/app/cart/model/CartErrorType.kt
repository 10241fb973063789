/*
 * Has one value, so every error the screens keep counts as a network error.
 */
package app.cart.model

/** Why the product or cart screen could not show the shop's answer. */
enum class CartErrorType {
    NETWORK,
}
