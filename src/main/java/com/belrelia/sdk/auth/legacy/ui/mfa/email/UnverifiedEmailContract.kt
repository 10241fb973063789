/*
 * Defines the state, events, effects and message for the unverified email screen. State tracks
 * resend and verification loading in two separate mutable flows. These flows can change without
 * copying the State.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow

object UnverifiedEmailContract {
    enum class LoadingState {
        Idle,
        InProgress,
    }

    /**
     * Both flows default to Idle, and every flag defaults to false.
     */
    data class State(
        val supportUrl: String = "",
        val isForDeviceRecognition: Boolean = false,
        val maxReloadAttemptsReached: Boolean = false,
        val emailResendState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.Idle),
        val emailVerificationState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.Idle),
    ) : UIState

    sealed class Event : UIEvent {
        object Cancel : Event()

        object Resend : Event()

        /**
         * CheckStatus and DismissSuccessMessage are internal, so only code in this module can send
         * them.
         */
        internal object CheckStatus : Event()

        internal object DismissSuccessMessage : Event()
    }

    /**
     * Resend outcomes are split into first resend, second resend and reaching the attempt limit.
     */
    enum class Effect : UIEffect {
        EmailVerified,
        EmailResendError,
        EmailVerificationError,
        EmailNotVerified,
        EmailSent,
        EmailResent,
        EmailResentTwice,
        MaxResendAttemptsReached,
        GoBack,
    }

    /**
     * This is a separate type from Effect.EmailVerified, even though the two share a name.
     */
    enum class Message : UIMessage {
        EmailVerified,
    }
}
