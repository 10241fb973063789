/*
 * Runs the email verification step of a held sign-in. Each event is handled synchronously. Resend
 * and CheckStatus both go through load, which marks their loading flow in the state as in
 * progress, runs the pending call on the async loader and then marks it idle. Success goes to a
 * per-event handler; failure sends that event's error effect. A refused resend sets a flag in the
 * state that hides Resend. A verified check first sends its effect and then puts Verified on the
 * message queue. Cancel puts Cancelled on the queue and then sends GoBack.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.Effect
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.Event
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.LoadingState
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.State
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryContract
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The sign-in held for an unverified email: the verification mail sent again (up to the service's
 * limit) and the email's status checked; once verified the routing hears
 * [UnverifiedEmailEntryContract.Message.Verified]. Cancel cancels the sign-in.
 */
internal class UnverifiedEmailViewModel(
    private val authStateManager: AuthStateManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : BaseViewModel<State, Event, Effect>() {
    /**
     * Counts allowed resends for this view model's lifetime. The first gives EmailResent; the
     * second, third and so on give EmailResentTwice.
     */
    private var resends = 0

    override fun createInitialState() = State()

    override fun handleEvent(event: Event) {
        when (event) {
            // handleEvent is not a suspend function, so the queue is fed with trySend here. GoBack
            // is sent after it.
            Event.Cancel -> { messageQueue.trySend(AuthResultContract.Message.Cancelled); setEffect { Effect.GoBack } }
            // The pending call is built here, as an argument, before load marks the flow; load
            // only executes it. allowed false means the service refused another resend.
            Event.Resend -> load(currentState.emailResendState, authStateManager.resendVerificationEmail(), Effect.EmailResendError) { allowed ->
                if (allowed) setEffect { if (++resends == 1) Effect.EmailResent else Effect.EmailResentTwice }
                else {
                    // Set only here and never cleared in this class, so Resend stays hidden for
                    // the rest of this view model's life.
                    setState { copy(maxReloadAttemptsReached = true) }
                    setEffect { Effect.MaxResendAttemptsReached }
                }
            }
            // The screen sees the EmailVerified or EmailNotVerified effect before the routing
            // hears Verified.
            Event.CheckStatus -> load(currentState.emailVerificationState, authStateManager.isEmailVerified(), Effect.EmailVerificationError) { verified ->
                setEffect { if (verified) Effect.EmailVerified else Effect.EmailNotVerified }
                // send can suspend here because onDone is a suspend lambda that runs inside the
                // loader's result callback.
                if (verified) messageQueue.send(UnverifiedEmailEntryContract.Message.Verified)
            }
            // Needs no work here.
            Event.DismissSuccessMessage -> Unit
        }
    }

    /**
     * Sets the loading flow to InProgress before the call and back to Idle once any result
     * arrives, success or failure. Only then does it run onDone or send the error effect, so the
     * buttons return before the message shows.
     */
    private fun <T> load(flow: MutableStateFlow<LoadingState>, call: AXSPendingResult<T>, error: Effect, onDone: suspend (T) -> Unit) {
        flow.value = LoadingState.InProgress
        asyncLoader.load(viewModelScope, data = { call.execute() }) { result ->
            flow.value = LoadingState.Idle
            result.onSuccess { onDone(it) }.onFailure { setEffect { error } }
        }
    }
}
