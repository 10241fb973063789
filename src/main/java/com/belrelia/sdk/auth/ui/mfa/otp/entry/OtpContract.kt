/*
 * OtpPassed always holds a string. OtpViewModel sends an empty one when the passed session has no
 * cookie.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.entry

import com.belrelia.sdk.ui.UIMessage

/** Outcomes of the OTP entry; a passed OTP carries the cookie that lets a protected change through. */
object OtpContract {
    sealed class Message : UIMessage {
        data class OtpPassed(val cookie: String) : Message()
    }
}
