/*
 * State exposes the phone number and the code, along with flows for the attempt stage, whether
 * submitting is possible, errors and the shared code sending state. Events cover typing, cancel,
 * resend and submit. A confirmed code goes out as a message with the OTP cookie and any new access
 * token.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.verification

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal object VerificationCodeContract {
    data class State(
        val phoneNumber: String,
        val code: StateFlow<String>,
        val codeSendingAttempt: Flow<CodeSendingAttempt>,
        val codeSubmitAvailable: Flow<Boolean>,
        val error: Flow<Throwable?>,
        val codeSendingState: Flow<OtpBaseContract.CodeSendingState>,
    ) : UIState

    /**
     * DataReady also tells whether a submission is running, through isSubmitting.
     */
    sealed class CodeSendingAttempt {
        /** The first submission, made on its own once the code is complete. */
        object InitialSending : CodeSendingAttempt()
        object DataNotReady : CodeSendingAttempt()
        data class DataReady(val isSubmitting: Boolean) : CodeSendingAttempt()
    }

    sealed class Event : UIEvent {
        data class SetCode(val code: String) : Event()
        object Cancel : Event()
        object ResendCode : Event()
        object SubmitCode : Event()
    }

    sealed class Effect : UIEffect {
        /**
         * GoBack is the screen's only effect.
         */
        object GoBack : Effect()
    }

    sealed class Message : UIMessage {
        /**
         * Both fields are nullable, as in OtpSession.Passed.
         */
        data class VerificationCodeConfirmed(val cookie: String?, val jwtToken: AXSAccessToken?) : Message()
    }

    /** The server allows no more code submissions. */
    class MaxAttemptsReachedException(message: String?) : Exception(message)
}
