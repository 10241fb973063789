package com.belrelia.sdk.auth.models

/** A bank account saved on a Flash user for payouts. */
data class AXSBankAccount(
    val id: String,
)
