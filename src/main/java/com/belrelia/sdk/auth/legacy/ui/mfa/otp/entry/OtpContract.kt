/*
 * Holds the two outcomes the OTP entry step reports to the routing: passed, with a token, or
 * cancelled.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry

import com.belrelia.sdk.ui.UIMessage

/** Outcomes of the legacy OTP entry; a passed OTP carries the token that verifies the number. */
internal object OtpContract {
    sealed class Message : UIMessage {
        data class OtpPassed(val token: String) : Message()
        object OtpCancelled : Message()
    }
}
