/*
 * Composes the cart checkout screen for a CartFragment. It combines the fragment's navigation args
 * with two domain settings into CartScreenArgs. It then resolves renderAds from the item,
 * navigation type and settings. Finally it passes CartContentLambda kind 0, carrying the fragment
 * and cart state, as the nested content, which draws CartScreen inside the checkout layout.
 */
package app.cart.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.cart.checkout.CheckoutPresenter
import app.checkout.CartCheckoutScreen
import app.config.resolveScreenConfig
import app.navigation2.ScreenConfig
import app.settings.CheckBoxEnabledSetting
import app.settings.CheckBoxTextSetting
import util.StringConversions
import com.synotec.source.merch.ui.cart.CartFragment

class CartScreenContent(
    private val fragment: CartFragment,
    private val presenter: CheckoutPresenter,
    private val cartState: State<*>,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composer = composer as Composer

        // Skips when the low two bits of changed equal 2 and the composer allows skipping, reusing
        // the last output.
        if ((changed as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val args = fragment.args
            val itemId = fragment.args.item.id
            val settings = fragment.appDomainSettings
            val checkBoxText = settings.getDomainSetting(CheckBoxTextSetting, null)
            // Both settings are read with null as their default. When the conversion yields null,
            // the checkbox falls back to enabled.
            val isCheckBoxEnabled = StringConversions.toBooleanOrNull(settings.getDomainSetting(CheckBoxEnabledSetting, null)) ?: true

            val cartScreenArgs = CartScreenArgs(
                args.fromProduct,
                itemId,
                checkBoxText,
                isCheckBoxEnabled,
            )

            val modifier = androidx.compose.foundation.layout.c_2.c
            val screenConfig = ScreenConfig.DEFAULT

            val renderAds =
                resolveScreenConfig(
                    fragment.args.item,
                    fragment.args.navigationType,
                    fragment.appDomainSettings
                )

            // cartState is forwarded as extra, which matches kind 0's need for a State whose value
            // carries the item count.
            val content = l0.c_2.c(-254910249, CartContentLambda(0, fragment, cartState), composer)
            CartCheckoutScreen(cartScreenArgs, modifier, renderAds, presenter, content, composer, 24624)
        }
        return Unit
    }
}
