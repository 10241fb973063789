package com.belrelia.sdk.shared.models

/**
 * A ticket order of the signed-in user, addressed in routes by its unique order id, with its tickets
 * and the transfers made of them. [refundLabel] is the service's text for a refund offered for the
 * order (none when null); [upgradeUrl] where its tickets can be upgraded; a [thirdParty] order's
 * entry is by the user's mobile ID; an [appleRegistration] order's event is entered through an Apple
 * registration instead of tickets.
 */
data class AXSOrder(
    val uniqueOrderId: String,
    val event: AXSEvent,
    val tickets: List<AXSTicket> = emptyList(),
    val transfers: List<AXSTicketTransfer>? = null,
    val refundLabel: String? = null,
    val upgradeUrl: String? = null,
    val thirdParty: Boolean = false,
    val appleRegistration: Boolean = false,
)
