/*
 * Show connects the form to the view model. It collects the state, passes the model's US states
 * and its setEvent to UI, and turns effects into going up on success or an error line below the
 * form. UI's only own state is two local toggles, the state picker and the type help. So it can be
 * drawn from any State, with an empty states list and a no-op handler as defaults.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Effect
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.InputError
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** The add-bank-account form; a saved account goes back to the list. */
internal object AddBankAccountScreen : AxsScreen<AddBankAccountViewModel> {

    @Composable
    override fun Show(model: AddBankAccountViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()
        // Held in composition rather than in the model's state; an error stays shown until another
        // error replaces it or the screen leaves composition.
        var error by remember { mutableStateOf<String?>(null) }
        // Keyed on the model, so effects are collected once for as long as the screen is composed.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    Effect.BankAccountSaved -> controller.navigateUp(safeNavigation = true)
                    is Effect.Error -> error = effect.e.message ?: "The bank account was not saved"
                }
            }
        }
        Column {
            UI(state, model.usStates, model::setEvent)
            error?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        }
    }
}

/** The form for [state]: each field, the pickers of the account type and the holder's US state, and its errors. */
@Composable
internal fun UI(
    state: AddBankAccountContract.State,
    usStates: List<UsStatesProvider.UsState> = emptyList(),
    onEvent: (Event) -> Unit = {},
) {
    // Local toggles, remembered across recompositions but not part of the state, so they reset
    // when the form leaves composition.
    var showTypeHelp by remember { mutableStateOf(false) }
    var pickState by remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp)) {
        Text("Add bank account")
        OutlinedTextField(state.holderName, { onEvent(Event.SetHolderName(it)) }, Modifier.sensitiveData(), label = { Text("Account holder") })
        if (InputError.HolderName in state.errors) Text("Enter the account holder's name")

        // Tapping the row opens or closes the list of states below it.
        Row(Modifier.clickable { pickState = !pickState }) {
            Text("State: ")
            Text(state.usState?.stateName ?: "Choose", Modifier.sensitiveData())
        }
        // Picking a state sends the event and closes the list; with the default empty list,
        // nothing is offered.
        if (pickState) usStates.forEach { usState ->
            Row(Modifier.clickable { onEvent(Event.SelectUsState(usState)); pickState = false }) {
                Text(usState.stateName, Modifier.sensitiveData())
            }
        }
        if (InputError.UsState in state.errors) Text("Choose the holder's state")

        OutlinedTextField(state.routingNumber, { onEvent(Event.SetRoutingNumber(it)) }, Modifier.sensitiveData(), label = { Text("Routing number") })
        // Only the hint is shown here; which numbers count as valid is decided wherever errors is
        // filled.
        if (InputError.RoutingNumber in state.errors) Text("The routing number has 9 digits")
        OutlinedTextField(state.accountNumber, { onEvent(Event.SetAccountNumber(it)) }, Modifier.sensitiveData(), label = { Text("Account number") })
        if (InputError.AccountNumber in state.errors) Text("The account number has 4 to 17 digits")

        // One row per enum entry, in declaration order. The radio button has no handler, and a
        // click on the row selects the type.
        AXSBankAccount.Type.entries.forEach { type ->
            Row(Modifier.clickable { onEvent(Event.SelectAccountType(type)) }) {
                RadioButton(state.accountType == type, null)
                Text(getAccountTypeLabel(type), Modifier.sensitiveData())
            }
        }
        TextButton(onClick = { showTypeHelp = !showTypeHelp }) { Text("Which account type?") }
        // AccountTypeHelperDialog emits two Text lines into this Column, so the help appears
        // inline below the button.
        if (showTypeHelp) AccountTypeHelperDialog()
        if (InputError.AccountType in state.errors) Text("Choose the account type")

        OutlinedTextField(state.bankName, { onEvent(Event.SetBankName(it)) }, Modifier.sensitiveData(), label = { Text("Bank name") })
        if (InputError.BankName in state.errors) Text("Enter the bank's name")

        // Disabled while saving, so a second Save cannot be sent during a save.
        Button(onClick = { onEvent(Event.Save) }, enabled = !state.saving) { Text("Save") }
    }
}

/** What the two account types are. */
@Composable
internal fun AccountTypeHelperDialog() {
    Text("${getAccountTypeLabel(AXSBankAccount.Type.Checking)}: the everyday account cheques and cards draw on")
    Text("${getAccountTypeLabel(AXSBankAccount.Type.Savings)}: an account that keeps money and earns interest")
}

/**
 * An exhaustive when over the enum, so a new account type will not compile until it gets a label
 * here.
 */
internal fun getAccountTypeLabel(type: AXSBankAccount.Type): String = when (type) {
    AXSBankAccount.Type.Checking -> "Checking"
    AXSBankAccount.Type.Savings -> "Savings"
}
