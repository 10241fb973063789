/*
 * Describes the add form as one immutable State, updated field by field through Set and Select
 * events and sent on Save. errors names the fields whose hint the form shows, and saving disables
 * the Save button. Effects report the outcome to the add screen, and the BankAccountSaved message
 * is for the accounts list.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/** The add-bank-account form, and its outcome for the bank accounts list. */
object AddBankAccountContract {
    /**
     * Text fields start empty and the two choices start null, so the form shows "Choose" for the
     * state until one is picked.
     */
    data class State(
        val holderName: String = "",
        val usState: UsStatesProvider.UsState? = null,
        val routingNumber: String = "",
        val accountNumber: String = "",
        val accountType: AXSBankAccount.Type? = null,
        val bankName: String = "",
        val errors: Set<InputError> = emptySet(),
        val saving: Boolean = false,
    ) : UIState

    /**
     * One value per field; the form shows that field's hint while its value is in errors.
     */
    enum class InputError { HolderName, UsState, RoutingNumber, AccountNumber, AccountType, BankName }

    sealed class Event : UIEvent {
        data class SetHolderName(val name: String) : Event()
        data class SelectUsState(val state: UsStatesProvider.UsState) : Event()
        data class SetRoutingNumber(val number: String) : Event()
        data class SetAccountNumber(val number: String) : Event()
        data class SelectAccountType(val type: AXSBankAccount.Type) : Event()
        data class SetBankName(val name: String) : Event()
        object Save : Event()
    }

    sealed class Effect : UIEffect {
        object BankAccountSaved : Effect()
        /**
         * The add screen shows the throwable's message, or a fallback when it has none.
         */
        data class Error(val e: Throwable) : Effect()
    }

    sealed class Message : UIMessage {
        object BankAccountSaved : Message()
    }
}
