package com.belrelia.sdk.bank.managers

import com.belrelia.sdk.shared.models.AXSRegionData

/** The user's payout bank accounts; payouts to a bank account and balance transfers are run in the US only. */
class BankAccountManager {

    fun arePaymentsAvailable(region: AXSRegionData): Boolean = region == AXSRegionData.US

    fun isTransferBalanceAvailable(region: AXSRegionData): Boolean = region == AXSRegionData.US
}
