package com.belrelia.sdk.auth.legacy.ui.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The sign-in form (a code the service asks for has its own screen, MfaNavigation's). */
internal object LogInScreen : AxsScreen<LogInViewModel> {

    @Composable
    override fun Show(model: LogInViewModel) {
        val state = model.state
        val email by state.email.collectAsState()
        val password by state.password.collectAsState()
        val error by state.error.collectAsState()
        val inProgress by state.inProgress.collectAsState()

        Column(Modifier.padding(16.dp)) {
            OutlinedTextField(email, { model.setEvent(LogInContract.Event.ChangeEmail(it)) }, label = { Text("Email") })
            OutlinedTextField(
                password, { model.setEvent(LogInContract.Event.ChangePassword(it)) },
                label = { Text("Password") }, visualTransformation = PasswordVisualTransformation(),
            )
            Button({ model.setEvent(LogInContract.Event.LogIn) }, enabled = !inProgress) { Text("Sign in") }
            error?.let { Text(it) }
        }
    }
}
