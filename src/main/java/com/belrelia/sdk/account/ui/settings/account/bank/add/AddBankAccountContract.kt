package com.belrelia.sdk.account.ui.settings.account.bank.add

import com.belrelia.sdk.ui.UIMessage

/** Outcomes of adding a bank account, for the bank accounts list. */
object AddBankAccountContract {
    sealed class Message : UIMessage {
        object BankAccountSaved : Message()
    }
}
