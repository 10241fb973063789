/*
 * findCartFeature is a type check, so a locator has a cart only by implementing CartFeature
 * itself; otherwise it returns null.
 */
package featurelookup

import app.cart.CartRepository
import com.synotec.presents.data.model.Item
import features.FeatureLocator

/** The cart as a feature: its repository and the screen that opens it. */
interface CartFeature {
    val cartRepository: CartRepository
    fun shouldHideCartActionButton(): Boolean
    fun openCart(item: Item)
}

/** The cart feature, when the locator serves one. */
fun FeatureLocator.findCartFeature(): CartFeature? = this as? CartFeature
