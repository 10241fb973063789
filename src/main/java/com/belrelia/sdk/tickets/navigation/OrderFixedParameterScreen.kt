/*
 * Base class for order screens whose route takes a single parameter, the order's unique id. The id
 * is written from an AXSOrder and read back from a bundle through the orderId extension.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen

abstract class OrderFixedParameterScreen : AxsFixedParameterScreen<AXSOrder>() {
    override val argNames: List<String> = listOf(ARG_ORDER_ID)

    override fun getParametersValues(arg: AXSOrder): List<String> {
        return listOf(arg.uniqueOrderId)
    }

    /**
     * Returns null when the bundle has no entry under the key.
     */
    val Bundle.orderId: String?
        get() = getString(ARG_ORDER_ID)

    companion object {
        private const val ARG_ORDER_ID = "orderId"
    }
}
