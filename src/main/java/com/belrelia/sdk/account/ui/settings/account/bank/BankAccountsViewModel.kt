/*
 * Lists the bank accounts of one selected US linked user from the profile, lets the screen pick
 * accounts and delete them, and keeps the list fresh. Screen events, the message queue and
 * connectivity changes all lead into reloadBankAccounts, which reads selectedFlashUser from the
 * current state, so nothing loads until a user is chosen. Loads and deletions go through
 * asyncLoader, with the loading and result values sent to flows held in the state. The set of
 * picked accounts is a flow inside the state and is updated directly, not through setState.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.bank.api.AXSOperateBankAccountsResponse
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.network.state.ConnectionState
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * connectionProvider and messageQueue are used only during init and are not kept as properties.
 */
internal class BankAccountsViewModel(
    private val profileManager: ProfileManager,
    private val bankAccountManager: BankAccountManager,
    private val asyncLoader: AsyncLoader,
    connectionProvider: ConnectionProvider,
    messageQueue: MessageQueue,
) : BaseViewModel<BankAccountsContract.State, BankAccountsContract.Event, BankAccountsContract.Effect>() {

    init {
        viewModelScope.launch {
            // Only a saved-account message from the add screen triggers a reload and the
            // confirmation effect; every other message is ignored.
            messageQueue.messages.collect {
                if (it is AddBankAccountContract.Message.BankAccountSaved) {
                    reloadBankAccounts()
                    setEffect { BankAccountsContract.Effect.ShowBankAccountSavedMessage }
                }
            }
        }

        // A reload happens only while no list has been loaded yet, so a load that failed offline
        // is retried once the connection returns, but a list already shown is not fetched again.
        listen(connectionProvider.connectivity) { state ->
            if (state == ConnectionState.Available && currentState.bankAccounts == null) {
                reloadBankAccounts()
            }
        }

        // With exactly one US user there is nothing to choose, so it is selected and loaded at
        // once; with none or several, loading waits for FlashUserSelected.
        if (currentState.flashUsers.size == 1) {
            setState {
                copy(selectedFlashUser = flashUsers.first())
            }
            reloadBankAccounts()
        }
    }

    override fun createInitialState() = BankAccountsContract.State(
        flashUsers = usFlashAccounts
    )

    override fun handleEvent(event: BankAccountsContract.Event) {
        super.handleEvent(event)
        when (event) {
            is BankAccountsContract.Event.ReloadBankAccounts -> reloadBankAccounts()
            is BankAccountsContract.Event.FlashUserSelected -> {
                // The user is stored before the reload because reloadBankAccounts reads it from
                // state.
                setState {
                    copy(selectedFlashUser = event.flashUser)
                }
                reloadBankAccounts()
            }
            is BankAccountsContract.Event.DeleteBankAccounts -> deleteBankAccounts()
            is BankAccountsContract.Event.AccountSelectionChanged -> updateBankAccountSelection(
                event.account,
                event.selected
            )
        }
    }

    private fun updateBankAccountSelection(account: AXSBankAccount, selected: Boolean) {
        // Set arithmetic means picking an account twice keeps one entry, and unpicking one that is
        // absent changes nothing.
        currentState.selectedBankAccounts.update {
            if (selected) {
                it + account
            } else {
                it - account
            }
        }
    }

    // US accounts only; the one matching the profile e-mail is sorted last.
    private val usFlashAccounts: List<AXSFlashUser>
        get() = profileManager.getProfile()?.let { profile ->
            profile.linkedFlashUsers.filter { it.regionId == AXSRegionData.US.regionId }
                .sortedBy {
                    // False sorts before true, and sortedBy is stable, so the other users keep
                    // their profile order; with no profile the list is empty.
                    it.email == profile.email
                }
        } ?: emptyList()

    private fun deleteBankAccounts() {
        val selectedBankAccounts = currentState.selectedBankAccounts.value
        // Deletion uses the selected US user whose accounts were listed, and does nothing when no
        // user is selected.
        val flashUser = currentState.selectedFlashUser ?: return
        // Results are collected per account, and the count check detects the last reply. For
        // example, with three accounts picked and two deletions succeeding, the effect carries 2;
        // if all fail, no effect is sent. With nothing picked, no request or effect occurs.
        val results = mutableMapOf<AXSBankAccount, Result<AXSOperateBankAccountsResponse>>()
        selectedBankAccounts.forEach { account ->
            asyncLoader.load(
                scope = viewModelScope,
                call = {
                    bankAccountManager.deleteBankAccount(flashUser, account).execute()
                },
                receiveTo = state.value.deleteBankAccountsState,
                loadingValue = { BankAccountsContract.DeleteBankAccountsState.Loading }
            ) {
                results[account] = it
                if (results.size == selectedBankAccounts.size) {
                    val deletedCount = results.values.count { result -> result.isSuccess }
                    if (deletedCount > 0) {
                        setEffect {
                            // Emitted once, after every selected account's request has finished,
                            // with the number of accounts actually deleted.
                            BankAccountsContract.Effect.BankAccountsDeleted(deletedCount)
                        }
                    }
                }
                // Each success reloads the list and clears the selection, so several successes
                // mean several reloads, and deleteBankAccountsState ends with whichever request
                // finishes last.
                it.fold(
                    onSuccess = {
                        reloadBankAccounts()
                        state.value.selectedBankAccounts.update {
                            emptySet()
                        }
                        BankAccountsContract.DeleteBankAccountsState.Success
                    },
                    onFailure = {
                        BankAccountsContract.DeleteBankAccountsState.Error(it.message)
                    }
                )
            }
        }
    }

    private fun reloadBankAccounts() {
        // Without a selected user nothing loads and bankAccounts stays null.
        if (currentState.selectedFlashUser == null) return
        asyncLoader.load(
            scope = viewModelScope,
            call = {
                // The selected user is read again when the request actually runs.
                bankAccountManager.getBankAccounts(currentState.selectedFlashUser!!).execute()
            },
            receiveTo = state.value.getBankAccountsState,
            loadingValue = { BankAccountsContract.GetBankAccountsState.Loading }
        ) {
            // Success stores the new list and resets the load state to Idle; on failure the
            // previous list is kept and only the error message is passed on.
            it.fold(
                onSuccess = { bankAccounts ->
                    setState {
                        copy(bankAccounts = bankAccounts)
                    }
                    BankAccountsContract.GetBankAccountsState.Idle
                },
                onFailure = {
                    BankAccountsContract.GetBankAccountsState.Error(it.message)
                }
            )
        }
    }
}
