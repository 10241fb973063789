/*
 * Declares what the new password step passes around: the password and saving flows it draws from,
 * its three events, the effects that show a refusal or leave the step, and the message sent once
 * the password is saved.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password

import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.StateFlow

/** The new password step of sign-in: the password, its saving, and the message once saved. */
internal object NewPasswordContract {
    /**
     * The fields are read-only StateFlows fed by the view model's mutable ones, so this object is
     * built once while its values change underneath.
     */
    data class State(
        val password: StateFlow<String>,
        val saving: StateFlow<Boolean>,
    ) : UIState

    sealed class Event : UIEvent {
        data class SetPassword(val password: String) : Event()
        /**
         * Saves whatever password is current when the event arrives.
         */
        object Save : Event()
        object Cancel : Event()
    }

    sealed class Effect : UIEffect {
        /** The service refused the password (its rule and message). */
        data class Error(val e: Throwable) : Effect()

        /** Saved or cancelled: back to the sign-in form, which goes on from there. */
        object GoBack : Effect()
    }

    sealed class Message : UIMessage {
        /**
         * Sent to the routing only after a successful save.
         */
        object Updated : Message()
    }
}
