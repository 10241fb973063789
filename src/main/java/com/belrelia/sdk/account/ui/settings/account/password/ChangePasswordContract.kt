/*
 * Defines the change-password screen's contract: its state, user events, input errors, one-off
 * effects and messages.
 */
package com.belrelia.sdk.account.ui.settings.account.password

import kotlinx.coroutines.flow.MutableStateFlow
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object ChangePasswordContract {
    /**
     * The flows are fields of an immutable data class, so copy() shares the same MutableStateFlow
     * instances between copies, while errors changes only through a new State.
     */
    data class State(
        val createPassword: Boolean = false,
        val ready: Boolean = false,
        val savingState: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val passwordRequirements: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet()),
        val input: MutableStateFlow<InputState> = MutableStateFlow(InputState()),
        val errors: Set<InputError> = emptySet(),
    ) : UIState


    /**
     * Both fields start empty, and the two passwords are compared to produce PasswordsDoNotMatch.
     */
    data class InputState(
        val newPassword: String = "",
        val repeatedPassword: String = "",
    )

    sealed class Event : UIEvent {
        data class SetPassword(val password: String) : Event()
        data class SetRepeatedPassword(val password: String) : Event()
        object Save : Event()
    }

    enum class InputError {
        PasswordsDoNotMatch,
        IncorrectPasswordFormat,
    }

    /**
     * Error carries the Throwable itself rather than a message.
     */
    sealed class Effect : UIEffect {
        object PasswordChanged : Effect()
        data class Error(val e: Throwable) : Effect()
    }

    enum class Message : UIMessage {
        PasswordCreated, PasswordChanged
    }

}
