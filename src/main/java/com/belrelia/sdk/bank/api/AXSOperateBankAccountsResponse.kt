package com.belrelia.sdk.bank.api

import com.belrelia.sdk.auth.models.AXSBankAccount

/** The bank accounts a Flash user has once the request is done. */
data class AXSOperateBankAccountsResponse(val bankAccounts: List<AXSBankAccount> = emptyList())
