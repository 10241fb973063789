/*
 * State is generic over the session type. PhoneNumber is the number a caller asks to send to.
 * PhoneNumberData is what a send used, including the mfaToken from the request. OtpSession goes
 * from NotStarted through InProgress to Passed, which carries the OTP cookie and any new access
 * token. CodeSendingState and CodeSendingResult describe whether a code may be sent now and how a
 * send ended.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSOtpVerificationData
import com.belrelia.sdk.ui.UIMessage
import kotlin.time.Duration

/**
 * State shared by the OTP flows: the active session, the number a code was sent to, and how
 * sending is limited.
 */
internal object OtpBaseContract {
    /**
     * The defaults describe no session and no code sent yet: resendsCount 0 and lastAttempt null.
     */
    data class State<ActiveSession>(
        val session: ActiveSession? = null,
        val phoneData: PhoneNumberData? = null,
        val resendsCount: Int = 0,
        val lastAttempt: AXSOtpVerificationData? = null,
    )

    /** The session of a protected action: the code type and the signed-in user's token. */
    data class ActiveSessionData(
        val type: AXSOtpType,
        val token: AXSAccessToken,
    )

    /**
     * When the profile has no phone, OtpViewModel fills this with a null id, an empty number and
     * country code 1.
     */
    data class PhoneNumber(
        val id: String?,
        val number: String,
        val countryCode: Int,
    )

    data class PhoneNumberData(
        val mode: AXSOtpMode,
        val countryCode: Int,
        val phoneNumber: String,
        val phoneId: String?,
        val mfaToken: String?,
    )

    /**
     * Both blocked states carry a Duration with the time still to wait.
     */
    sealed class CodeSendingState {
        object Available : CodeSendingState()

        object Loading : CodeSendingState()

        /** No code may be sent until [time] has passed. */
        data class MaxAttemptsReached(val time: Duration) : CodeSendingState()

        /** The short wait between two codes; [time] is what is left of it. */
        data class TemporaryBlocked(val time: Duration) : CodeSendingState()
    }

    sealed class CodeSendingResult {
        data class Success(val mfaToken: String?) : CodeSendingResult()

        data class Error(val message: String?) : CodeSendingResult()
    }

    sealed class OtpSession {
        object NotStarted : OtpSession()

        object InProgress : OtpSession()

        /**
         * Both fields may be null. OtpViewModel turns a null cookie into an empty string.
         */
        data class Passed(val cookie: String?, val token: AXSAccessToken?) : OtpSession()
    }

    sealed class Message : UIMessage {
        object Cancelled : Message()
    }
}
