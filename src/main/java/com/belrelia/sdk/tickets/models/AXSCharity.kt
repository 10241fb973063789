package com.belrelia.sdk.tickets.models

/**
 * A charity picked on the donations page, parsed from the JSON the page script sends; msg is the
 * text shown once the donation succeeds.
 */
data class AXSCharity(val msg: String? = null)
