/*
 * Holds the two password fields and the unmet requirements as flows inside State and updates them
 * on each keystroke. On Save it checks length and match before asking the profile manager to
 * change the password, or to create it when createPassword is set. The saving flow is handed to
 * the async loader. Success is posted to the message queue as created or changed and emitted as
 * PasswordChanged.
 */
package com.belrelia.sdk.account.ui.settings.account.password

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.Effect
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.Event
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.InputError
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordContract.State
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Changes the signed-in user's password, or with [createPassword] sets a first one; the account
 * settings hear of it through the message queue.
 */
internal class ChangePasswordViewModel(
    private val createPassword: Boolean,
    private val profileManager: ProfileManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    override fun createInitialState() = State(
        createPassword = createPassword,
        ready = true,
        passwordRequirements = MutableStateFlow(unmetRequirements("")),
    )

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            is Event.SetPassword -> {
                // input and passwordRequirements are flows inside the state that are updated in
                // place, not through setState; the screen sees them through its own collectors.
                currentState.input.update { it.copy(newPassword = event.password) }
                // Recomputed on every keystroke: "abcd123" (7 characters) lists the length rule,
                // while "abcd1234" (8) lists nothing.
                currentState.passwordRequirements.value = unmetRequirements(event.password)
            }
            is Event.SetRepeatedPassword -> currentState.input.update { it.copy(repeatedPassword = event.password) }
            Event.Save -> save()
        }
    }

    private fun save() {
        val input = currentState.input.value
        val errors = buildSet {
            // Both checks always run, so a short password typed differently twice gets both
            // errors.
            if (unmetRequirements(input.newPassword).isNotEmpty()) add(InputError.IncorrectPasswordFormat)
            if (input.newPassword != input.repeatedPassword) add(InputError.PasswordsDoNotMatch)
        }
        // Written even when empty, which clears the marks left by an earlier failed save.
        setState { copy(errors = errors) }
        if (errors.isNotEmpty()) return
        // savingState is passed as the loader's flow, and the screen's Save button is enabled from
        // that same flow.
        asyncLoader.load(
            viewModelScope,
            data = { profileManager.changePassword(input.newPassword, createPassword).execute() },
            flow = currentState.savingState,
        ) { result ->
            result.onSuccess {
                // createPassword picks which of the two messages the account settings receive.
                messageQueue.send(if (createPassword) ChangePasswordContract.Message.PasswordCreated else ChangePasswordContract.Message.PasswordChanged)
                setEffect { Effect.PasswordChanged }
            }.onFailure { setEffect { Effect.Error(it) } }
        }
    }

    /** The requirements of a password (the service's own rule) that [password] does not meet yet. */
    private fun unmetRequirements(password: String): Set<String> =
        if (password.length < MIN_LENGTH) setOf("At least $MIN_LENGTH characters") else emptySet()

    private companion object {
        // The only requirement checked: passwords shorter than 8 characters are refused before any
        // request.
        const val MIN_LENGTH = 8
    }
}
