package com.belrelia.sdk.shared.models

/**
 * A transfer of tickets to a recipient.
 */
data class AXSTicketTransfer(val id: String)
