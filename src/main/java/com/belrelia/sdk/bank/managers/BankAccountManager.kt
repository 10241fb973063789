/*
 * Turns the payouts API into AXSPendingResult values. Each call sends the Flash user's member id
 * and the access token AuthStateManager holds when the block runs, executes the request and
 * converts it with toResult. Listing keeps only the accounts, while adding and deleting hand back
 * the whole response.
 */
package com.belrelia.sdk.bank.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.bank.api.AXSOperateBankAccountsResponse
import com.belrelia.sdk.bank.api.BankAccountsApi
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSRegionData

/**
 * The payout bank accounts of the user's Flash accounts, with the user's token. Payouts to a bank
 * account and balance transfers are run in the US only.
 */
class BankAccountManager internal constructor(private val api: BankAccountsApi, private val authState: AuthStateManager) : BaseManager() {

    /**
     * This only compares the region with US, so every other region gives false. The transfer check
     * below runs the same test.
     */
    fun arePaymentsAvailable(region: AXSRegionData): Boolean = region == AXSRegionData.US

    fun isTransferBalanceAvailable(region: AXSRegionData): Boolean = region == AXSRegionData.US

    fun getBankAccounts(flashUser: AXSFlashUser): AXSPendingResult<List<AXSBankAccount>> = AXSPendingResult {
        api.getBankAccounts(flashUser.memberId, authState.accessToken).execute().toResult().map { it.bankAccounts }
    }

    /** The US payout account: its holder and the holder's state, the bank's routing number, the account number and type. */
    fun addBankAccount(
        flashUser: AXSFlashUser,
        holderName: String,
        state: String,
        routingNumber: String,
        accountNumber: String,
        type: AXSBankAccount.Type,
        bankName: String,
    ): AXSPendingResult<AXSOperateBankAccountsResponse> = AXSPendingResult {
        // These are the request body's keys. The account type goes as its enum constant name, and
        // no field is checked or trimmed here.
        val account = mapOf(
            "holderName" to holderName, "state" to state, "routingNumber" to routingNumber,
            "accountNumber" to accountNumber, "type" to type.name, "bankName" to bankName,
        )
        api.addBankAccount(flashUser.memberId, account, authState.accessToken).execute().toResult()
    }

    fun deleteBankAccount(flashUser: AXSFlashUser, account: AXSBankAccount): AXSPendingResult<AXSOperateBankAccountsResponse> = AXSPendingResult {
        // The account is deleted by its id, which becomes the last path segment.
        api.deleteBankAccount(flashUser.memberId, account.id, authState.accessToken).execute().toResult()
    }
}
