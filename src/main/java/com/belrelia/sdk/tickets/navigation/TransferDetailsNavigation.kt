/*
 * Defines the navigation graph for transfer details, with root "order/%s/transfers" and two
 * screens. The flash screen is keyed by transfer action ID and the e-ticket screen by recipient
 * email. When navigating with a TransferDetailsArgs, getParametersValues turns the order and
 * transfer into route values in argNames order. On arrival, Show reads those names back from the
 * bundle and hands them to a Koin view model through parametersOf. The screens are open, and
 * targets and startDestination are getters, so a subclass can swap either screen.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsScreen
import com.belrelia.sdk.tickets.ui.order.transfer.details.eticket.TransferEticketDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.flash.TransferFlashDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

open class TransferDetailsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    /**
     * These keys are used both in argNames and in the bundle reads, so the two sides always agree
     * on names.
     */
    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_TRANSFER_ID = "transferId"
        const val ARG_EMAIL = "email"
    }

    override val root = "order/%s/transfers"

    /**
     * Its values come from arg.transfer.transferActionId with !!, so a transfer without that ID
     * throws NullPointerException when this route is built.
     */
    open val flashTransferDetails: AxsFixedParameterScreen<TransferDetailsArgs> =
        object : AxsFixedParameterScreen<TransferDetailsArgs>() {
            override val routeTemplate = this@TransferDetailsNavigation.route("flash/%s")
            override val argNames = listOf(ARG_ORDER_ID, ARG_TRANSFER_ID)

            @Composable
            override fun Show(bundle: Bundle?) {
                // A missing transfer ID becomes an empty string while orderId stays nullable. The
                // view model receives (transferId, orderId) in that order.
                val transferId = bundle?.getString(ARG_TRANSFER_ID) ?: ""
                val orderId = bundle?.getString(ARG_ORDER_ID)
                TransferDetailsScreen.Show(
                    koinViewModel<TransferFlashDetailsViewModel> { parametersOf(transferId, orderId) }
                )
            }

            // Values are given in the same order as argNames
            override fun getParametersValues(arg: TransferDetailsArgs): List<String> =
                listOf(arg.order.uniqueOrderId, arg.transfer.transferActionId!!)
        }

    /**
     * Builds its second route value from arg.transfer.email with !!, so only transfers carrying an
     * email can be sent here.
     */
    open val eTicketTransferDetails: AxsFixedParameterScreen<TransferDetailsArgs> =
        object : AxsFixedParameterScreen<TransferDetailsArgs>() {
            override val routeTemplate = this@TransferDetailsNavigation.route("eticket/%s")
            override val argNames = listOf(ARG_ORDER_ID, ARG_EMAIL)

            @Composable
            override fun Show(bundle: Bundle?) {
                val orderId = bundle?.getString(ARG_ORDER_ID)
                // Here the order is reversed relative to argNames: the view model receives (email,
                // orderId), with a missing email replaced by an empty string.
                val email = bundle?.getString(ARG_EMAIL) ?: ""
                TransferDetailsScreen.Show(
                    koinViewModel<TransferEticketDetailsViewModel> { parametersOf(email, orderId) }
                )
            }

            // Values are given in the same order as argNames
            override fun getParametersValues(arg: TransferDetailsArgs): List<String> =
                listOf(arg.order.uniqueOrderId, arg.transfer.email!!)
        }

    /**
     * Getters re-read the open properties on each access. An initializer would run during base
     * construction, before a subclass's overriding screens are assigned.
     */
    override val targets: List<AxsFixedParameterScreen<TransferDetailsArgs>>
        get() = listOf(flashTransferDetails, eTicketTransferDetails)
    override val startDestination: AxsFixedParameterScreen<TransferDetailsArgs>
        get() = flashTransferDetails
}
