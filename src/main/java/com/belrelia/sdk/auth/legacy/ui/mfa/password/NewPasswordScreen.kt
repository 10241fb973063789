/*
 * Draws the new password form and reacts to the view model's effects. Show collects the password
 * and saving flows, keeps the latest error in remembered local state, and listens for effects for
 * as long as the model stays the same. An Error effect fills the error text; GoBack navigates up,
 * both after a save and after a cancel. Typing, Save and Cancel become events sent through
 * setEvent. Save clears the shown error first and is disabled while saving is true.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password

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
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordContract.Effect
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** The new password a held sign-in asks for, the service's message when it refuses one, and cancel. */
internal object NewPasswordScreen : AxsScreen<NewPasswordViewModel> {

    @Composable
    override fun Show(model: NewPasswordViewModel) {
        val password by model.state.password.collectAsState()
        val saving by model.state.saving.collectAsState()
        // Local to the screen: set by Error effects and cleared on every Save tap.
        var error by remember { mutableStateOf<String?>(null) }
        val controller = LocalAxsNavHostController.current
        // Keyed on the model, so a recomposition does not start a second collector.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    is Effect.Error -> error = effect.e.message ?: "The password was not saved"
                    Effect.GoBack -> controller.navigateUp()
                }
            }
        }
        Column(Modifier.padding(16.dp)) {
            Text("Choose a new password")
            OutlinedTextField(
                password, { model.setEvent(Event.SetPassword(it)) },
                label = { Text("New password") }, visualTransformation = PasswordVisualTransformation(),
            )
            error?.let { Text(it) }
            // The old error is cleared before Save is sent, so only a new refusal brings it back.
            // While saving is true the button is disabled, which stops a second save from
            // starting.
            Button(onClick = { error = null; model.setEvent(Event.Save) }, enabled = !saving) { Text("Save") }
            // Cancel stays enabled while a save runs.
            Button(onClick = { model.setEvent(Event.Cancel) }) { Text("Cancel") }
        }
    }
}
