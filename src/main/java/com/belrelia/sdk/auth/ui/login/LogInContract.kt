/*
 * State exposes each form field and the error and progress as StateFlows that the screen observes.
 * Events carry typed input and the log-in action. Effects tell the screen what comes next. A
 * finished sign-in goes out as a message with the profile and the login type.
 */
package com.belrelia.sdk.auth.ui.login

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.StateFlow

/** The sign-in screen: its form, the code step an account may ask for, and its messages. */
internal object LogInContract {
    data class State(
        val email: StateFlow<String>,
        val password: StateFlow<String>,
        val error: StateFlow<String?>,
        val inProgress: StateFlow<Boolean>,
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeEmail(val value: String) : Event()
        data class ChangePassword(val value: String) : Event()
        /**
         * This event carries no data, so the email and password it acts on must come from
         * elsewhere, such as the State flows.
         */
        object LogIn : Event()
    }

    sealed class Effect : UIEffect {
        /**
         * This is the effect for a sign-in that needs no further step. The other effects each lead
         * to a step or end the flow.
         */
        object SignedIn : Effect()

        /** The service holds the sign-in back until a code passes: the code was sent, its screen is next. */
        object GoToCode : Effect()

        /** The service signed the account in but asks for a new password first: its screen is next. */
        object GoToNewPassword : Effect()

        /** The service signed the account in but asks for its email to be verified first: its screen is next. */
        object GoToEmailVerification : Effect()

        /** A step was cancelled: the sign-in ends, no one signed in. */
        object Cancelled : Effect()
    }

    sealed class Message : UIMessage {
        /**
         * loginType tells receivers whether the user signed in with Credentials, Register or
         * BioAuth.
         */
        data class SignedIn(val profile: AXSUserProfile, val loginType: AXSLoginType) : Message()
    }
}
