/*
 * Renders the account settings view model's flows and sends edits back as contract events. Show
 * collects the profile, the loading flag and the validation errors, and always offers sign-out.
 * Settings is composed only when the screen sits in a navigation back stack entry. It collects the
 * change and phone flows and the effects, turning effects into navigation or a one-line message.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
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
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Effect
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator

/** The signed-in user's account: name, email, the postal code and the phone's country code to change, the phone, Payments where the region has them, and sign-out; a save the service holds back for a code opens the code step. */
internal object AccountSettingsScreen : AxsScreen<AccountSettingsViewModel> {

    @Composable
    override fun Show(model: AccountSettingsViewModel) {
        // Each flow starts from a neutral value (no profile, not loading, no errors) until it
        // first emits.
        val profile by model.state.profile.collectAsState(null)
        val loading by model.state.isLoading.collectAsState(false)
        val errors by model.state.validationErrors.collectAsState(emptyList())
        Column(Modifier.padding(16.dp)) {
            // The spinner is drawn above the profile, not instead of it, so the form stays visible
            // while loading.
            if (loading == true) CircularProgressIndicator()
            profile?.let {
                // Trimming drops the space when one part is empty: first name "Ann" with an empty
                // last name gives "Ann".
                Text("${it.firstName} ${it.lastName}".trim())
                Text(it.email)
                OutlinedTextField(it.zipcode, { zip -> model.setEvent(Event.SetZipCode(zip)) }, label = { Text("Postal code") })
                if (AccountSettingsContract.ValidationError.InvalidZipCodeFormat in errors) Text("This postal code is not valid here")
                OutlinedTextField(
                    it.phoneNumber?.countryCode?.toString().orEmpty(),
                    { code -> code.toIntOrNull()?.let { model.setEvent(Event.SetCountryCode(it)) } },
                    label = { Text("Country code") },
                )
                // The phone line appears only when a non-blank number is set.
                it.phoneNumber?.takeIf { phone -> phone.number.isNotBlank() }?.let { phone -> Text("+${phone.countryCode} ${phone.number}") }
            }
            // Shown as a destination of the settings graph, the screen leads on to the graph's
            // other screens; hosted on its own it has nowhere to go.
            (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.destination?.route?.let { route ->
                Settings(model, remember(route) { AccountSettingsDirections.atRoute(route) })
            }
            // Sign-out is offered whether or not the screen is in a navigation graph.
            Button(onClick = { model.setEvent(Event.SignOut) }) { Text("Sign out") }
        }
    }

    @Composable
    private fun Settings(model: AccountSettingsViewModel, directions: AccountSettingsDirections) {
        val navigate = LocalNavigator.current
        val profile by model.state.profile.collectAsState(null)
        val changed by model.state.profileChanged.collectAsState(false)
        val phoneEnabled by model.state.phoneNumberEnabled.collectAsState(false)
        var message by remember { mutableStateOf<String?>(null) }
        // Keyed on the model, so effects are collected once for as long as Settings stays
        // composed. Each effect first clears the previous message, so a navigation effect also
        // removes an old message.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                message = null
                when (effect) {
                    is Effect.GoToPhoneNumberChange -> navigate(directions.changePhoneNumber())
                    Effect.PasswordChanged -> message = "Password changed"
                    Effect.PhoneNumberChanged -> message = "Phone number changed"
                    is Effect.GoToOtp -> navigate(directions.otp(effect.type))
                    is Effect.ShowError -> message = if (effect.e is AccountSettingsContract.SamePhoneNumberException) "This is already your phone number" else effect.e?.message ?: "Something went wrong"
                }
            }
        }
        // The field's value is the profile's current number, so each edit shows once the profile
        // flow reflects SetPhoneNumber.
        if (phoneEnabled == true) {
            OutlinedTextField(
                profile?.phoneNumber?.number.orEmpty(), { model.setEvent(Event.SetPhoneNumber(it)) },
                label = { Text("New phone number") },
            )
        }
        // Save appears only while the profile flow reports a change.
        if (changed == true) Button(onClick = { model.setEvent(Event.Save) }) { Text("Save") }
        Button(onClick = { navigate(directions.changePassword()) }) { Text("Change password") }
        // Each optional entry depends on a flag of the state; Payments opens the fan account page
        // at paymentsUrl under the title Payments.
        if (model.state.socialAccountsSupported) Button(onClick = { navigate(directions.socialAccounts()) }) { Text("Social accounts") }
        if (model.state.bankAccountsSupported) Button(onClick = { navigate(directions.bankAccounts()) }) { Text("Bank accounts") }
        if (model.state.paymentsSupported) Button(onClick = { navigate(directions.fanAccount(model.state.paymentsUrl, "Payments")) }) { Text("Payments") }
        // Offered only for a non-blank number while the phone field is hidden; phoneEnabled being
        // null or false both count as hidden.
        if (profile?.phoneNumber?.number?.isNotBlank() == true && phoneEnabled != true) {
            Button(onClick = { model.setEvent(Event.RequestPhoneNumberChange) }) { Text("Change phone number") }
        }
        message?.let { Text(it) }
    }
}
