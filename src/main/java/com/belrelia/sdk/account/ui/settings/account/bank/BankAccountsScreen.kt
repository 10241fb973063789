/*
 * Renders the bank accounts view model's state: the Flash users to choose from, the load status,
 * the accounts with checkboxes and the delete result, each collected from a flow in the state.
 * Taps become contract events, and a selection change carries the account's new checked value.
 * Effects become a one-line message. Adding is offered only when there is a Flash user and the
 * screen has a navigation route, from which the add screen's route is derived.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.belrelia.sdk.account.navigation.BankAccountsNavigation
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsContract.DeleteBankAccountsState
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsContract.Effect
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsContract.Event
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsContract.GetBankAccountsState
import com.belrelia.sdk.account.ui.settings.account.bank.add.getAccountTypeLabel
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** The Flash user's payout accounts: pick some to delete, or add one. */
internal object BankAccountsScreen : AxsScreen<BankAccountsViewModel> {

    @Composable
    override fun Show(model: BankAccountsViewModel) {
        val controller = LocalAxsNavHostController.current
        // The list's own route is its graph's ("…/bankAccounts"); adding is a screen of that graph.
        val route = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.destination?.route
        val state by model.state.collectAsState()
        val selected by state.selectedBankAccounts.collectAsState()
        val loading by state.getBankAccountsState.collectAsState()
        val deleting by state.deleteBankAccountsState.collectAsState()
        var message by remember { mutableStateOf<String?>(null) }
        // Keyed on the model, so effects are collected once per model. Each effect replaces the
        // message, which stays until the next effect.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                message = when (effect) {
                    is Effect.BankAccountsDeleted -> "Bank accounts deleted"
                    Effect.ShowBankAccountSavedMessage -> "Bank account saved"
                }
            }
        }
        Column(Modifier.padding(16.dp)) {
            Text("Bank accounts")
            // The picker appears only with more than one Flash user. The selected one is ticked,
            // and a user without an email is shown by member id.
            if (state.flashUsers.size > 1) state.flashUsers.forEach { user ->
                Text(
                    (if (user == state.selectedFlashUser) "✓ " else "") + (user.email ?: user.memberId.toString()),
                    Modifier.clickable { model.setEvent(Event.FlashUserSelected(user)) },
                )
            }
            // With no Flash user, this note replaces the picker, and the add button below is
            // hidden.
            if (state.flashUsers.isEmpty()) Text("Payouts to a bank account need a US Flash account")
            // Copied into a local val, since a delegated property gives no smart cast; this lets
            // the Error branch read message.
            when (val load = loading) {
                GetBankAccountsState.Loading -> CircularProgressIndicator()
                is GetBankAccountsState.Error -> {
                    Text(load.message ?: "The bank accounts could not be loaded")
                    Button(onClick = { model.setEvent(Event.ReloadBankAccounts) }) { Text("Retry") }
                }
                GetBankAccountsState.Idle -> Unit
            }
            // A null account list draws no rows.
            state.bankAccounts?.forEach { account ->
                Row(Modifier.clickable { model.setEvent(Event.AccountSelectionChanged(account, account !in selected)) }) {
                    // The checkbox has no handler of its own. The row's click sends
                    // AccountSelectionChanged with the opposite of the current check, so a checked
                    // account is sent as false.
                    Checkbox(account in selected, null)
                    Text(label(account), Modifier.sensitiveData())
                }
            }
            if (selected.isNotEmpty()) {
                // Disabled while a delete is loading, so a second tap cannot send another delete.
                Button(onClick = { model.setEvent(Event.DeleteBankAccounts) }, enabled = deleting != DeleteBankAccountsState.Loading) { Text("Delete") }
            }
            (deleting as? DeleteBankAccountsState.Error)?.let { Text(it.message ?: "Not deleted") }
            if (state.flashUsers.isNotEmpty() && route != null) {
                // Remembered per route. The parent is what comes before the last slash, so
                // "settings/bankAccounts" gives "settings"; a route with no slash gives null.
                val navigation = remember(route) { BankAccountsNavigation(route.substringBeforeLast('/', "").ifEmpty { null }) }
                Button(onClick = { controller.navigate(navigation.addBankAccount) }) { Text("Add bank account") }
            }
            message?.let { Text(it) }
        }
    }

    /**
     * Bank name and type label are joined by ", ", and the account id is used when both are
     * missing. For example, First Bank with Checking gives "First Bank, Checking", and neither
     * gives the id.
     */
    private fun label(account: AXSBankAccount) =
        listOfNotNull(account.bankName, account.type?.let(::getAccountTypeLabel)).joinToString(", ").ifEmpty { account.id }
}
