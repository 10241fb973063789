package com.belrelia.sdk.shared.models

/**
 * A ticket order of the signed-in user, addressed in routes by its unique order id, with its tickets.
 */
data class AXSOrder(val uniqueOrderId: String, val event: AXSEvent, val tickets: List<AXSTicket> = emptyList())
