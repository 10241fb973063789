/*
 * Keeps the add-bank-account form in State, writes each field event into it, and on Save checks
 * the whole form into a set of InputError values before any request. A valid form is sent through
 * the bank account manager for the profile's first linked user in the US region. The saving flag
 * brackets the request; success goes both to the message queue and out as an effect, while a
 * failure or a missing US user becomes an Error effect.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Effect
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.InputError
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.State
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/** Adds a payout bank account to the user's US Flash account; the bank accounts list hears of it through the message queue. */
internal class AddBankAccountViewModel(
    usStatesProvider: UsStatesProvider,
    private val profileManager: ProfileManager,
    private val bankAccountManager: BankAccountManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    val usStates = usStatesProvider.usStates

    override fun createInitialState() = State()

    /**
     * super.handleEvent runs first; then the event either updates one form field or starts a save.
     */
    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        // An empty string passes all(Char::isDigit), so a number field can still be cleared; any
        // other text with a non-digit is dropped and the field keeps its last value.
        when (event) {
            is Event.SetHolderName -> setState { copy(holderName = event.name) }
            is Event.SelectUsState -> setState { copy(usState = event.state) }
            // Only digits go into the numbers, as on the bank's paper.
            is Event.SetRoutingNumber -> if (event.number.all(Char::isDigit)) setState { copy(routingNumber = event.number) }
            is Event.SetAccountNumber -> if (event.number.all(Char::isDigit)) setState { copy(accountNumber = event.number) }
            is Event.SelectAccountType -> setState { copy(accountType = event.type) }
            is Event.SetBankName -> setState { copy(bankName = event.name) }
            Event.Save -> save()
        }
    }

    private fun save() {
        // A snapshot of the form: setState replaces the state by copy, so edits made while the
        // request runs do not change what is sent.
        val form = currentState
        // Every failing field is collected, not just the first, so the screen can mark all of them
        // at once; for example routing "12345678" (8 digits) with account "123" (3 digits) gives
        // RoutingNumber and AccountNumber together.
        val errors = buildSet {
            if (form.holderName.isBlank()) add(InputError.HolderName)
            if (form.usState == null) add(InputError.UsState)
            if (form.routingNumber.length != ROUTING_NUMBER_LENGTH) add(InputError.RoutingNumber)
            if (form.accountNumber.length !in ACCOUNT_NUMBER_LENGTH) add(InputError.AccountNumber)
            if (form.accountType == null) add(InputError.AccountType)
            if (form.bankName.isBlank()) add(InputError.BankName)
        }
        // Written even when empty, which clears the marks left by an earlier failed save.
        setState { copy(errors = errors) }
        if (errors.isNotEmpty()) return
        // Payouts go to the US Flash account, the same one the list deletes from.
        val flashUser = profileManager.getProfile()?.linkedFlashUsers?.firstOrNull { it.regionId == AXSRegionData.US.regionId }
            ?: return setEffect { Effect.Error(IllegalStateException("No US Flash account")) }
        // Set before the load and cleared in its callback on success and on failure alike.
        setState { copy(saving = true) }
        // The !! below hold because the checks above returned early when usState or accountType
        // was null; the names are trimmed, and the numbers are already digits only.
        asyncLoader.load(viewModelScope, data = {
            bankAccountManager.addBankAccount(
                flashUser, form.holderName.trim(), form.usState!!.stateCode, form.routingNumber, form.accountNumber,
                form.accountType!!, form.bankName.trim(),
            ).execute()
        }) { result ->
            setState { copy(saving = false) }
            result.onSuccess {
                // The message is for the bank accounts list, and the effect is for this screen.
                messageQueue.send(AddBankAccountContract.Message.BankAccountSaved)
                setEffect { Effect.BankAccountSaved }
            }.onFailure { setEffect { Effect.Error(it) } }
        }
    }

    private companion object {
        /**
         * Used only by save: a routing number of exactly 9 digits, an account number of 4 to 17
         * digits with both ends included.
         */
        const val ROUTING_NUMBER_LENGTH = 9
        val ACCOUNT_NUMBER_LENGTH = 4..17
    }
}
