/*
 * Wallet navigation graph whose start destination and only target is WalletExplanationRoute. Its
 * companion holds the order id key that this screen both writes into the route and reads from the
 * Bundle.
 */
package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

internal class WalletNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "%s/wallet"

    override val startDestination: AxsFixedParameterScreen<AXSOrder> get() = walletExplanation

    val walletExplanation: AxsFixedParameterScreen<AXSOrder> = WalletExplanationRoute(this)

    override val targets: List<AxsFixedParameterScreen<AXSOrder>> get() = listOf(walletExplanation)

    companion object {
        internal const val ARG_ORDER_ID = "orderId"
    }
}
