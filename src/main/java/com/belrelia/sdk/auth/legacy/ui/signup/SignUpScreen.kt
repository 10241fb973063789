/*
 * Draws the sign-up form from the view model's state. Every field and flag is a separate flow,
 * collected on its own, and every edit goes back as a change event through setEvent. So the view
 * model's flows, not the text fields, hold the values. The two check boxes sit in toggleable rows,
 * which send the new value as an event. Create account is enabled only while the terms are
 * accepted and no request is running. Any error text from the view model shows below the button.
 */
package com.belrelia.sdk.auth.legacy.ui.signup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The account form; it is sent once the terms are accepted. */
internal object SignUpScreen : AxsScreen<SignUpViewModel> {

    @Composable
    override fun Show(model: SignUpViewModel) {
        // Read once per composition; its flows are what change, not the object.
        val state = model.state
        val firstName by state.firstName.collectAsState()
        val lastName by state.lastName.collectAsState()
        val email by state.email.collectAsState()
        val password by state.password.collectAsState()
        val termsAccepted by state.termsAccepted.collectAsState()
        val marketingConsent by state.marketingConsent.collectAsState()
        val error by state.error.collectAsState()
        val inProgress by state.inProgress.collectAsState()

        Column(Modifier.padding(16.dp)) {
            OutlinedTextField(firstName, { model.setEvent(SignUpContract.Event.ChangeFirstName(it)) }, label = { Text("First name") })
            OutlinedTextField(lastName, { model.setEvent(SignUpContract.Event.ChangeLastName(it)) }, label = { Text("Last name") })
            OutlinedTextField(email, { model.setEvent(SignUpContract.Event.ChangeEmail(it)) }, label = { Text("Email") })
            OutlinedTextField(
                password, { model.setEvent(SignUpContract.Event.ChangePassword(it)) },
                label = { Text("Password") }, visualTransformation = PasswordVisualTransformation(),
            )
            // A row is one check box with its text, so a tap on the text checks it too.
            Row(Modifier.toggleable(termsAccepted, role = Role.Checkbox) { model.setEvent(SignUpContract.Event.AcceptTerms(it)) }) {
                // onCheckedChange is null, so the row's toggleable is the only tap handler and a
                // tap sends one event, not two.
                Checkbox(termsAccepted, null); Text("I accept the terms")
            }
            Row(Modifier.toggleable(marketingConsent, role = Role.Checkbox) { model.setEvent(SignUpContract.Event.ConsentToMarketing(it)) }) {
                Checkbox(marketingConsent, null); Text("Send me news")
            }
            // The view model checks termsAccepted again on SignUp, so the button state is not the
            // only guard.
            Button({ model.setEvent(SignUpContract.Event.SignUp) }, enabled = termsAccepted && !inProgress) { Text("Create account") }
            // Shows routing errors and the message for a step that is needed first; cleared at the
            // start of each new attempt.
            error?.let { Text(it) }
        }
    }
}
