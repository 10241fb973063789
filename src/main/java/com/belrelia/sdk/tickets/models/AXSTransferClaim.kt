package com.belrelia.sdk.tickets.models

/** Tickets another user sent to the signed-in user ([transferActionId]), waiting to be claimed. */
data class AXSTransferClaim(
    val transferActionId: String,
    val ticketIds: List<String>? = null,
    val senderFirstName: String? = null,
    val senderLastName: String? = null,
    val eventTitle: String? = null,
)
