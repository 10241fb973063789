/*
 * Wallet explanation screen of the wallet graph. An AXSOrder is turned into its uniqueOrderId,
 * which is the single route argument. Show reads that id back from the Bundle under the same key
 * to build a WalletExplanationViewModel.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationScreen
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationViewModel
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class WalletExplanationRoute(
    private val navigation: WalletNavigation
) : AxsFixedParameterScreen<AXSOrder>() {

    override val argNames: List<String> = listOf(WalletNavigation.ARG_ORDER_ID)

    /**
     * This is a getter, so the route is derived from the graph on every read.
     */
    override val routeTemplate: String
        get() = navigation.route("")

    override fun getParametersValues(arg: AXSOrder): List<String> {
        return listOf(arg.uniqueOrderId)
    }

    @Composable
    override fun Show(bundle: Bundle?) {
        // A missing bundle or key gives null, which is passed to the view model as is.
        val orderId = bundle?.getString(WalletNavigation.ARG_ORDER_ID)
        val viewModel = koinViewModel<WalletExplanationViewModel> {
            parametersOf(orderId)
        }
        WalletExplanationScreen.Show(viewModel)
    }
}
