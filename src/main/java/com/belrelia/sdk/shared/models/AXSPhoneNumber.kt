package com.belrelia.sdk.shared.models

/** A phone number split into its country calling code and the national number. */
data class AXSPhoneNumber(val countryCode: Int, val number: String)
