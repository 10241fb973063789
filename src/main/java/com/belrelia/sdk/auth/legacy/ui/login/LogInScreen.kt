/*
 * Draws the email and password form and turns the view model's effects into navigation. The field
 * values, the error and the in-progress flag are flows in the view model's state and are collected
 * here. Each edit or tap goes back to the view model as an event. Effects are collected while the
 * screen is composed with the same model, and each one maps to one navigation call on the SDK's
 * controller.
 */
package com.belrelia.sdk.auth.legacy.ui.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/**
 * The sign-in form, in the sign-in graph (AuthNavigation): it leads on to a forgotten password and
 * to a new account. Its view model's effects are followed here: a code the service asks for has its
 * own screen (MfaNavigation's), so do a new password and a verified email (a step goes back to the
 * form when it is done or cancelled), once signed in the form goes back, and a cancelled step ends
 * the sign-in.
 */
internal object LogInScreen : AxsScreen<LogInViewModel> {

    @Composable
    override fun Show(model: LogInViewModel) {
        val state = model.state
        val email by state.email.collectAsState()
        val password by state.password.collectAsState()
        val error by state.error.collectAsState()
        val inProgress by state.inProgress.collectAsState()
        val controller = LocalAxsNavHostController.current
        val navigation = AXSSdk.auth.navigation
        // Keyed on the model, so one collector runs per view model instance and restarts only for
        // a new one.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    LogInContract.Effect.SignedIn -> controller.navigateUp(safeNavigation = true)
                    // The code, password and email steps all sit under the graph's mfa navigation.
                    LogInContract.Effect.GoToCode -> controller.navigate(navigation.mfa.verificationCode)
                    LogInContract.Effect.GoToNewPassword -> controller.navigate(navigation.mfa.newPassword)
                    LogInContract.Effect.GoToEmailVerification -> controller.navigate(navigation.mfa.unverifiedEmail)
                    LogInContract.Effect.Cancelled -> controller.navigateUp(allowActivityFinish = true)
                }
            }
        }

        Column(Modifier.padding(16.dp)) {
            // The field shows the state's value, so each keystroke appears only after it goes
            // through ChangeEmail.
            OutlinedTextField(email, { model.setEvent(LogInContract.Event.ChangeEmail(it)) }, label = { Text("Email") })
            OutlinedTextField(
                password, { model.setEvent(LogInContract.Event.ChangePassword(it)) },
                label = { Text("Password") }, visualTransformation = PasswordVisualTransformation(),
            )
            // Disabled while a sign-in is running, so a second tap cannot start another one.
            Button({ model.setEvent(LogInContract.Event.LogIn) }, enabled = !inProgress) { Text("Sign in") }
            // Shown only while the view model holds an error; a new sign-in clears it first.
            error?.let { Text(it) }
            TextButton({ controller.navigate(navigation.forgotPassword) }) { Text("Forgot password?") }
            TextButton({ controller.navigate(navigation.signUp) }) { Text("Create account") }
        }
    }
}
