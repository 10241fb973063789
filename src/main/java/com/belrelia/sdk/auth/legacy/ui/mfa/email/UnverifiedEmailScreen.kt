/*
 * Draws the email verification step and turns the view model's one-time effects into text. Show
 * collects the state, keeps the latest message in remembered local state, and listens to the
 * effect stream for as long as the model stays the same. GoBack navigates up; every other effect
 * is mapped by text to a sentence. UI draws from the state plus that message and sends taps back
 * as events through model::setEvent. Loading flows inside the state decide whether the buttons or
 * a progress indicator show, so a second check or resend cannot be started while one runs.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.Effect
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.Event
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.LoadingState
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.State
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.widgets.AXSProgressIndicator
import theme.LocalThemeColors

/** The sign-in's email step: the view model's state, and a message for each of its answers. */
internal object UnverifiedEmailScreen : AxsScreen<UnverifiedEmailViewModel> {

    @Composable
    override fun Show(model: UnverifiedEmailViewModel) {
        val state by model.state.collectAsState()
        // Kept only for the screen's lifetime; each new effect overwrites the previous message.
        var message by remember { mutableStateOf<String?>(null) }
        val controller = LocalAxsNavHostController.current
        // Keyed on the model, so collection restarts only when a different view model is shown.
        // GoBack is handled here before text is called, which is why text maps it to null.
        LaunchedEffect(model) { model.effect.collect { if (it == Effect.GoBack) controller.navigateUp() else message = text(it) } }
        UI(state, message, model::setEvent)
    }

    /**
     * Gives the sentence for each effect. EmailResent covers the first successful resend, and
     * EmailResentTwice covers the second and every later one, following the view model's counter.
     */
    private fun text(effect: Effect): String? = when (effect) {
        Effect.EmailVerified -> "Your email is verified"
        Effect.EmailNotVerified -> "Your email is not verified yet: follow the link in the email we sent you"
        Effect.EmailSent -> "We sent you an email"
        Effect.EmailResent -> "We sent you the email again"
        Effect.EmailResentTwice -> "We sent the email again: look in your spam folder too"
        Effect.MaxResendAttemptsReached -> "No more emails can be sent now"
        Effect.EmailResendError -> "The email could not be sent"
        Effect.EmailVerificationError -> "Your email could not be checked"
        // Never displayed, because the collector navigates on GoBack instead.
        Effect.GoBack -> null
    }
}

/**
 * The unverified-email screen: the state as text, check and resend buttons while neither runs (resend
 * until the limit), the last [message], and cancel.
 */
@Composable
internal fun UI(state: State, message: String? = null, onEvent: (Event) -> Unit = {}) {
    // The two loading flows live inside State and are collected here on their own, so a loading
    // change redraws without a new State.
    val resend by state.emailResendState.collectAsState()
    val verification by state.emailVerificationState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(LocalThemeColors.current.background)) {
        Text(if (state.isForDeviceRecognition) "Verify this device" else "Verify your email")
        // The support address line is left out when the address is empty.
        if (state.supportUrl.isNotEmpty()) Text(state.supportUrl)
        // While either call runs, the indicator replaces both buttons, so Check and Resend cannot
        // be tapped again until it finishes.
        if (verification == LoadingState.InProgress || resend == LoadingState.InProgress) {
            AXSProgressIndicator(color = LocalThemeColors.current.primary)
        } else {
            Button(onClick = { onEvent(Event.CheckStatus) }) { Text("Check") }
            // Hidden for good once the view model has marked the resend limit as reached.
            if (!state.maxReloadAttemptsReached) Button(onClick = { onEvent(Event.Resend) }) { Text("Resend") }
        }
        message?.let { Text(it) }
        // Cancel stays available even while a call is running.
        TextButton(onClick = { onEvent(Event.Cancel) }) { Text("Cancel") }
    }
}
