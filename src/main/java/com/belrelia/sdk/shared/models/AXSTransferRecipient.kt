package com.belrelia.sdk.shared.models

/** Who tickets are transferred to: a name and an email, or a phone for a transfer by text. */
data class AXSTransferRecipient(
    val firstName: String,
    val lastName: String,
    val email: String = "",
    val phone: AXSPhoneNumber? = null,
)
