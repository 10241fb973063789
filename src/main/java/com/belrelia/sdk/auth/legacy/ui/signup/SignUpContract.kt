/*
 * Declares what the sign-up form passes around: its state as read-only flows, one event for each
 * field or check box, a sign-up event, and the single effect sent once signed up.
 */
package com.belrelia.sdk.auth.legacy.ui.signup

import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.StateFlow

/** The sign-up form: the fields the service's account creation takes, and the terms to accept. */
internal object SignUpContract {
    /**
     * Every field is its own StateFlow, so a keystroke in one field touches only that flow and
     * this object never needs copying.
     */
    data class State(
        val firstName: StateFlow<String>,
        val lastName: StateFlow<String>,
        val email: StateFlow<String>,
        val password: StateFlow<String>,
        val termsAccepted: StateFlow<Boolean>,
        val marketingConsent: StateFlow<Boolean>,
        val error: StateFlow<String?>,
        val inProgress: StateFlow<Boolean>,
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeFirstName(val value: String) : Event()
        data class ChangeLastName(val value: String) : Event()
        data class ChangeEmail(val value: String) : Event()
        data class ChangePassword(val value: String) : Event()
        data class AcceptTerms(val accepted: Boolean) : Event()
        data class ConsentToMarketing(val consent: Boolean) : Event()
        /**
         * Carries no data, because the view model reads every field from its flows when this event
         * arrives.
         */
        object SignUp : Event()
    }

    sealed class Effect : UIEffect {
        object SignedUp : Effect()
    }
}
