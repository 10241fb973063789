package com.belrelia.sdk.auth.models

/** A phone number on the account: its MFA id, country calling code and the number itself. */
data class AXSAccountPhoneNumber(
    val id: String,
    val countryCode: Int,
    val number: String,
)
