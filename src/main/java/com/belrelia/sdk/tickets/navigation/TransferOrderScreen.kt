/*
 * Start screen of the transfer graph, which opens the ticket transfer view for the order id
 * carried in the Bundle.
 */
package com.belrelia.sdk.tickets.navigation

import theme.ThemeColors
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsScreen
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class TransferOrderScreen(
    navigation: TransferNavigation
) : OrderFixedParameterScreen() {

    override val routeTemplate: String = navigation.route("%s")

    @Composable
    override fun Show(bundle: Bundle?) {
        // A null bundle gives a null id, which is still passed on to the view model.
        val orderId = bundle?.orderId
        val viewModel = koinViewModel<TransferTicketsViewModel> {
            parametersOf(orderId)
        }
        TransferTicketsScreen.Show(viewModel)
    }

    /**
     * Only the navigation bar color is set, and it uses the theme's primary color.
     */
    override fun getSystemUiState(colors: ThemeColors): SystemUiState {
        return SystemUiState(
            navigationBarColor = colors.primary,
        )
    }
}
