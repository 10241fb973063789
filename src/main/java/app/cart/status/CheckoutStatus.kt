package app.cart.status

/** How a checkout ended, as the checkout sheet reports it. */
enum class CheckoutStatus {
    Completed,
    Canceled,
    Failed,
    LinkClicked,
}
