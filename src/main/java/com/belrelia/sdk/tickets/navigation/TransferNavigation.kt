/*
 * Sets up the transfer navigation graph: a start screen that takes an AXSOrder, and a success
 * screen shown after a transfer. The success screen flattens TransferSuccessArgs into four string
 * query arguments in formatRoute. Show reads them back from the Bundle under the same ARG_ keys
 * and hands them to a TransferSuccessViewModel built by Koin.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessScreen
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal open class TransferNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

    override val root: String = "transfer"

    override val startDestination get() = transfer

    /**
     * Open, and read through getters by both startDestination and targets, so an override here is
     * picked up by both.
     */
    open val transfer: AxsNavigationParameterizedScreen<AXSOrder> = TransferOrderScreen(this)

    val success: AxsNavigationParameterizedScreen<TransferSuccessArgs> = object : AxsNavigationParameterizedScreen<TransferSuccessArgs>() {
        // Also used as the first value of the RouteData built in formatRoute.
        private val ROUTE = this@TransferNavigation.route("success")
        private val ARG_TO_TEXT = "toText"
        private val ARG_FIRST_NAME = "firstName"
        private val ARG_LAST_NAME = "lastName"
        private val ARG_TICKETS = "ticketsCount"

        override val routePath: String = ROUTE

        override val queryArgs: List<String> = listOf(ARG_TO_TEXT, ARG_FIRST_NAME, ARG_LAST_NAME, ARG_TICKETS)

        override fun formatRoute(route: String, args: TransferSuccessArgs): RouteData {
            // A recipient with a phone number was reached by text message
            val toText = args.recipient.phone != null
            // Every value goes out as a string, so each parse in Show must match the type written
            // here.
            return RouteData(
                ROUTE,
                ARG_TO_TEXT to toText.toString(),
                ARG_FIRST_NAME to args.recipient.firstName,
                ARG_LAST_NAME to args.recipient.lastName,
                ARG_TICKETS to args.ticketsCount.toString(),
            )
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            // Missing or malformed values fall back to defaults: a toText other than exactly
            // "true" or "false" gives false, and a ticketsCount of "3x" gives 0.
            val toText = bundle?.getString(ARG_TO_TEXT)?.toBooleanStrictOrNull() ?: false
            val firstName = bundle?.getString(ARG_FIRST_NAME) ?: ""
            val lastName = bundle?.getString(ARG_LAST_NAME) ?: ""
            val ticketsCount = bundle?.getString(ARG_TICKETS)?.toIntOrNull() ?: 0
            // Rebuilt from the two names only, because the phone number is not put in the route.
            val recipient = AXSTransferRecipient(firstName, lastName)
            val viewModel = koinViewModel<TransferSuccessViewModel> { parametersOf(toText, ticketsCount, recipient) }
            TransferSuccessScreen.Show(viewModel)
        }
    }

    override val targets: List<AxsNavigationParameterizedScreen<*>> get() = listOf(transfer, success)

    data class TransferSuccessArgs(
        val recipient: AXSTransferRecipient,
        val ticketsCount: Int
    )
}
