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

/** The sign-in form; once the service asks for a code, the phone to send it to and the code. */
internal object LogInScreen : AxsScreen<LogInViewModel> {

    @Composable
    override fun Show(model: LogInViewModel) {
        val state = model.state
        val email by state.email.collectAsState()
        val password by state.password.collectAsState()
        val phone by state.phone.collectAsState()
        val code by state.code.collectAsState()
        val codeStep by state.codeStep.collectAsState()
        val error by state.error.collectAsState()
        val inProgress by state.inProgress.collectAsState()

        Column(Modifier.padding(16.dp)) {
            if (!codeStep) {
                OutlinedTextField(email, { model.setEvent(LogInContract.Event.ChangeEmail(it)) }, label = { Text("Email") })
                OutlinedTextField(
                    password, { model.setEvent(LogInContract.Event.ChangePassword(it)) },
                    label = { Text("Password") }, visualTransformation = PasswordVisualTransformation(),
                )
                Button({ model.setEvent(LogInContract.Event.LogIn) }, enabled = !inProgress) { Text("Sign in") }
            } else {
                OutlinedTextField(phone, { model.setEvent(LogInContract.Event.ChangePhone(it)) }, label = { Text("Phone number") })
                Button({ model.setEvent(LogInContract.Event.SendCode) }) { Text("Send code") }
                OutlinedTextField(code, { model.setEvent(LogInContract.Event.ChangeCode(it)) }, label = { Text("Code") })
                Button({ model.setEvent(LogInContract.Event.SubmitCode) }) { Text("Verify") }
            }
            error?.let { Text(it) }
        }
    }
}
