package app.navigation.requests

import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.R

/** The checkout of url, shown as navigationType; isBuyNow when it buys one product at once. */
class ModalNavigationRequest(
    val navigationType: NavigationType,
    val url: String,
    val isBuyNow: Boolean,
    fromProduct: Boolean,
) : NavigationRequest(R.id.checkoutFragment, fromProduct)
