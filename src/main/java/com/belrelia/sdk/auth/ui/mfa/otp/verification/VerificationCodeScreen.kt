/*
 * Draws the code entry step from the view model's flows and turns each keystroke or tap into an
 * Event passed to setEvent, keeping no state of its own. Texts and button states follow whatever
 * the flows emit. Only the model decides when the step ends, through its effect flow.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.verification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract.CodeSendingState
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** The code that was sent: typed (a complete code is sent by itself), sent again once the wait is over, or the step cancelled; either end goes back. */
internal object VerificationCodeScreen : AxsScreen<VerificationCodeViewModel> {

    @Composable
    override fun Show(model: VerificationCodeViewModel) {
        val controller = LocalAxsNavHostController.current
        val state = model.state
        val code by state.code.collectAsState()
        // These flows are collected with a starting value. Until they first emit, Verify stays
        // disabled, resending looks available and no error shows.
        val submitAvailable by state.codeSubmitAvailable.collectAsState(false)
        val sending by state.codeSendingState.collectAsState(CodeSendingState.Available)
        val error by state.error.collectAsState(null)
        // Keyed to the model, so a new model instance restarts the collection. Every effect,
        // whatever it carries, navigates up.
        LaunchedEffect(model) {
            model.effect.collect { controller.navigateUp(safeNavigation = true) }
        }
        Column(Modifier.padding(16.dp)) {
            Text(if (state.phoneNumber.isBlank()) "Enter the code we sent you" else "Enter the code sent to ${state.phoneNumber}")
            OutlinedTextField(code, { model.setEvent(Event.SetCode(it)) }, label = { Text("Code") })
            Button(onClick = { model.setEvent(Event.SubmitCode) }, enabled = submitAvailable) { Text("Verify") }
            // Copied into a local val so the when can smart cast it and read time, which a
            // delegated property does not allow. Minutes are truncated, so 90 s of blocking reads
            // 1 min.
            when (val resend = sending) {
                CodeSendingState.Available -> Button(onClick = { model.setEvent(Event.ResendCode) }) { Text("Send a new code") }
                CodeSendingState.Loading -> Text("Please wait")
                is CodeSendingState.TemporaryBlocked -> Text("A new code in ${resend.time.inWholeSeconds} s")
                is CodeSendingState.MaxAttemptsReached -> Text("No new code for ${resend.time.inWholeMinutes} min")
            }
            error?.let {
                // An error with no message falls back to the generic wrong-code text.
                Text(if (it is VerificationCodeContract.MaxAttemptsReachedException) "Too many codes tried" else it.message ?: "The code is not right")
            }
            Button(onClick = { model.setEvent(Event.Cancel) }) { Text("Cancel") }
        }
    }
}
