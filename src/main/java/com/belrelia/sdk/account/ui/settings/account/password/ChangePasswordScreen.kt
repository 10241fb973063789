/*
 * Draws the change or create password form from the view model's state. Its input, requirements
 * and saving flag are separate flows, each collected on its own. Text changes and Save go back to
 * the model as events. Effects are collected per model: a changed password navigates up, and an
 * error shows its message under the form.
 */
package com.belrelia.sdk.account.ui.settings.account.password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.Effect
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.Event
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.InputError
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** The new password twice, its unmet requirements and errors; a saved password goes back. */
internal object ChangePasswordScreen : AxsScreen<ChangePasswordViewModel> {

    @Composable
    override fun Show(model: ChangePasswordViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()
        val input by state.input.collectAsState()
        val requirements by state.passwordRequirements.collectAsState()
        val saving by state.savingState.collectAsState()
        // Kept in composition rather than in the view model, it holds the text of the latest
        // failure.
        var error by remember { mutableStateOf<String?>(null) }
        // Keyed on the model, so the collector starts once and restarts only if a different model
        // is shown.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    // An error with no message falls back to a fixed text.
                    Effect.PasswordChanged -> controller.navigateUp(safeNavigation = true)
                    is Effect.Error -> error = effect.e.message ?: "The password was not saved"
                }
            }
        }
        Column(Modifier.padding(16.dp)) {
            Text(if (state.createPassword) "Create password" else "Change password")
            // Each keystroke goes to the model, and the field shows the value the model keeps in
            // input rather than any local text.
            OutlinedTextField(
                input.newPassword, { model.setEvent(Event.SetPassword(it)) },
                label = { Text("New password") }, visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedTextField(
                input.repeatedPassword, { model.setEvent(Event.SetRepeatedPassword(it)) },
                label = { Text("Repeat password") }, visualTransformation = PasswordVisualTransformation(),
            )
            // One line per unmet requirement; once the password is long enough the set is empty
            // and nothing shows.
            requirements.forEach { Text(it) }
            // These marks come from state.errors, which the model sets only on Save, not while
            // typing.
            if (InputError.PasswordsDoNotMatch in state.errors) Text("The passwords do not match")
            if (InputError.IncorrectPasswordFormat in state.errors) Text("The password does not meet the requirements")
            error?.let { Text(it) }
            // Disabled while saving is true, so Save cannot be tapped again until the request
            // reports it is done.
            Button(onClick = { model.setEvent(Event.Save) }, enabled = !saving) { Text("Save") }
        }
    }
}
