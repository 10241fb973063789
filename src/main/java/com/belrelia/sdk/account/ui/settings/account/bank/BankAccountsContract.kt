package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Contract for the Bank Accounts screen.
 *
 * Defines:
 * - [State]: UI state including bank accounts, selected accounts, and loading/error states
 * - [Event]: User actions like selection changes, delete, and reload
 * - [Effect]: One-time side effects like success messages
 * - [GetBankAccountsState], [DeleteBankAccountsState]: API operation states
 */
object BankAccountsContract {

    // ── State ────────────────────────────────────────────────────────────────

    data class State(
        val selectedFlashUser: AXSFlashUser? = null,
        val bankAccounts: List<AXSBankAccount>? = null,
        val flashUsers: List<AXSFlashUser> = emptyList(),
        /** Bank accounts the user has selected. */
        val selectedBankAccounts: MutableStateFlow<Set<AXSBankAccount>> = MutableStateFlow(emptySet()),
        val getBankAccountsState: MutableStateFlow<GetBankAccountsState> = MutableStateFlow(GetBankAccountsState.Idle),
        val deleteBankAccountsState: MutableStateFlow<DeleteBankAccountsState> = MutableStateFlow(DeleteBankAccountsState.Idle),
    ) : UIState

    /**
     * Only Idle, Loading and Error are possible, so a successful fetch has no state of its own
     * here; the fetched list lives in State.bankAccounts instead.
     */
    sealed class GetBankAccountsState {
        object Idle : GetBankAccountsState()
        object Loading : GetBankAccountsState()
        /**
         * The message is nullable, so the UI needs its own fallback text when a failure carries
         * none.
         */
        data class Error(val message: String?) : GetBankAccountsState()
    }

    /**
     * Unlike the fetch state, this has a Success case, which lets the screen react to a finished
     * delete separately from going back to Idle.
     */
    sealed class DeleteBankAccountsState {
        object Idle : DeleteBankAccountsState()
        object Loading : DeleteBankAccountsState()
        object Success : DeleteBankAccountsState()
        data class Error(val message: String?) : DeleteBankAccountsState()
    }

    // ── Events ───────────────────────────────────────────────────────────────

    sealed class Event : UIEvent {
        /** Toggle selection of a bank account. */
        data class AccountSelectionChanged(val account: AXSBankAccount, val selected: Boolean) : Event()
        /** Set the active FlashUser. */
        data class FlashUserSelected(val flashUser: AXSFlashUser?) : Event()
        /** Fetch (or re-fetch) bank accounts. */
        object ReloadBankAccounts : Event()
        /** Delete the selected bank accounts. */
        object DeleteBankAccounts : Event()
    }

    // ── Effects ──────────────────────────────────────────────────────────────

    sealed class Effect : UIEffect {
        /**
         * The count is an Int of how many accounts were removed, so zero is representable and not
         * ruled out by this type.
         */
        data class BankAccountsDeleted(val deletedAccounts: Int) : Effect()
        object ShowBankAccountSavedMessage : Effect()
    }
}
