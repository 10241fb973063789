/*
 * Connects the base code-flow state to MfaManager for an action that needs a fresh code.
 * startSession stores the code type and access token, and requestOtp and submitVerificationCode
 * pass them on to MfaManager. Verification also sends the mfaToken stored by the latest send
 * request, so it uses whatever token that request returned, or null if none.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.managers.MfaManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider

internal class ProtectedActionStateManager(
    private val mfaManager: MfaManager,
    timeProvider: TimeProvider
) : OtpBaseStateManager<OtpBaseContract.ActiveSessionData>(
    timeProvider = timeProvider
) {
    override fun getPhoneData(): OtpBaseContract.PhoneNumberData? {
        return state.value.phoneData
    }

    /**
     * clear runs first so a new session never inherits phone data, attempt times, sending state or
     * a Passed session from the previous one.
     */
    fun startSession(type: AXSOtpType, token: AXSAccessToken) {
        clear()
        setState {
            copy(session = OtpBaseContract.ActiveSessionData(type, token))
        }
    }

    /**
     * PhoneNumber fields map one to one onto the request, with number passed as value and the
     * session's access token attached.
     */
    override fun requestOtp(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode,
        session: OtpBaseContract.ActiveSessionData
    ): AXSPendingResult<AXSRequestOtpResponse> =
        mfaManager.requestOtp(
            value = phoneNumber.number,
            mode = mode,
            countryCode = phoneNumber.countryCode,
            phoneId = phoneNumber.id,
            token = session.token
        )

    override fun submitVerificationCode(
        code: String,
        session: OtpBaseContract.ActiveSessionData
    ): AXSPendingResult<AXSVerifyOtpResponse> =
        mfaManager.submitVerificationCode(
            code = code,
            type = session.type,
            token = session.token,
            mfaToken = currentState.phoneData?.mfaToken
        )
}
