/*
 * bankName and type default to null, so an id alone makes a valid account.
 */
package com.belrelia.sdk.auth.models

/** A bank account saved on a Flash user for payouts; the service names its bank and type once added through it. */
data class AXSBankAccount(
    val id: String,
    val bankName: String? = null,
    val type: Type? = null,
) {
    enum class Type { Checking, Savings }
}
