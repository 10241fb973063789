package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth

import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect

/**
 * MVI contract for the OTP auth coordinator screen.
 */
internal object OtpAuthContract {
    /**
     * Side effects for OTP auth navigation.
     */
    internal sealed class Effect : UIEffect {
        /**
         * Navigate to OTP entry screen.
         */
        data class GoToOtp(val token: AXSTempToken, val savedNumber: AXSAccountPhoneNumber?, ) : Effect()

        /**
         * Navigate back.
         */
        object GoBack : Effect()
    }

    /**
     * Inter-screen contract messages for OTP auth coordinator.
     */
    sealed class Message : UIMessage {
        /**
         * Emitted when phone number has been verified via OTP.
         *
         * @property token The access token.
         */
        data class PhoneNumberVerified(val token: AXSAccessToken?) : Message()
    }
}
