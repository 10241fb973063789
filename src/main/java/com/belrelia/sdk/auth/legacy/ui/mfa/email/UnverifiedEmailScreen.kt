package com.belrelia.sdk.auth.legacy.ui.mfa.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.Event
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.LoadingState
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.State
import com.belrelia.sdk.ui.widgets.AXSProgressIndicator
import theme.LocalThemeColors

/** The unverified-email screen: the state as text, a resend button while no resend runs, and cancel. */
@Composable
internal fun UI(state: State, onEvent: (Event) -> Unit = {}) {
    val resend by state.emailResendState.collectAsState()
    val verification by state.emailVerificationState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(LocalThemeColors.current.background)) {
        Text(if (state.isForDeviceRecognition) "Verify this device" else "Verify your email")
        if (state.supportUrl.isNotEmpty()) Text(state.supportUrl)
        if (verification == LoadingState.InProgress || resend == LoadingState.InProgress) {
            AXSProgressIndicator(color = LocalThemeColors.current.primary)
        } else if (!state.maxReloadAttemptsReached) {
            Button(onClick = { onEvent(Event.Resend) }) { Text("Resend") }
        }
        TextButton(onClick = { onEvent(Event.Cancel) }) { Text("Cancel") }
    }
}
