/*
 * Contract the code-entry screens use to send, resend and verify codes and to watch whether
 * sending is allowed; OtpBaseStateManager implements every member except getPhoneData.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.managers.AXSPendingResult

import kotlinx.coroutines.flow.StateFlow

internal interface OtpStateManager {
    val codeSendingState: StateFlow<OtpBaseContract.CodeSendingState>

    fun getPhoneData(): OtpBaseContract.PhoneNumberData?

    fun resendCode(): AXSPendingResult<AXSRequestOtpResponse>

    fun sendCode(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode
    ): AXSPendingResult<AXSRequestOtpResponse>

    fun submitCode(code: String): AXSPendingResult<AXSVerifyOtpResponse>

    fun clear()

    /**
     * Recomputes sending state from the last attempt time, publishes it on codeSendingState and
     * returns it.
     */
    fun updateResendState(): OtpBaseContract.CodeSendingState
}
