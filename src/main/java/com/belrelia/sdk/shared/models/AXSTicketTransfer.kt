package com.belrelia.sdk.shared.models

/**
 * A transfer of tickets to a recipient: a flash transfer is addressed by its [transferActionId],
 * an e-ticket sent by email by the recipient's [email]; [phone] is set for a transfer by text.
 */
data class AXSTicketTransfer(
    val transferActionId: String? = null,
    val ticketIds: List<String> = emptyList(),
    val firstName: String = "",
    val lastName: String = "",
    val email: String? = null,
    val phone: String? = null,
)
