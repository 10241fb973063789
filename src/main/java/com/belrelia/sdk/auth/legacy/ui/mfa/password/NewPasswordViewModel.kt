/*
 * Runs the new password step of a held sign-in. The view model owns mutable password and saving
 * flows and gives their read-only views to the screen through the state. SetPassword writes the
 * typed text. Save runs setNewPassword on the async loader, with the saving flow handed to it.
 * Success puts Updated on the message queue and then sends GoBack; failure sends an Error effect
 * with the throwable. Cancel puts Cancelled on the queue and then sends GoBack.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordContract.Effect
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordContract.Event
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordContract.State
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The sign-in held for a stale password: the new one is saved through the sign-in's client (the
 * service's rule applies), then the routing hears [NewPasswordContract.Message.Updated]; Cancel
 * cancels the sign-in.
 */
internal class NewPasswordViewModel(
    private val authStateManager: AuthStateManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : BaseFlowViewModel<State, Event, Effect>() {
    /**
     * Sent as typed, with no trimming, so leading and trailing spaces are part of the password.
     */
    private val password = MutableStateFlow("")
    private val saving = MutableStateFlow(false)

    /**
     * Passes the mutable flows in as the state's read-only fields, so writes here reach the screen
     * without building a new State.
     */
    override fun createInitialState() = State(password, saving)

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.SetPassword -> password.value = event.password
            // The password value is read when the loader runs the call, not when Save was tapped.
            Event.Save -> asyncLoader.load(viewModelScope, data = { authStateManager.setNewPassword(password.value).execute() }, flow = saving) { result ->
                result.onSuccess { messageQueue.send(NewPasswordContract.Message.Updated); setEffect { Effect.GoBack } }.onFailure { setEffect { Effect.Error(it) } }
            }
            // handleEvent is not a suspend function, so the cancel goes through trySend; GoBack
            // follows it.
            Event.Cancel -> { messageQueue.trySend(AuthResultContract.Message.Cancelled); setEffect { Effect.GoBack } }
        }
    }
}
