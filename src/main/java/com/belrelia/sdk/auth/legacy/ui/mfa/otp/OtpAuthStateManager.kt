/*
 * Adapts the shared OTP base state manager to the legacy MFA backend by forwarding each request
 * and verify call to MfaManager, along with the token and login hash held in an ActiveSessionData.
 * The session values come from startSession, which calls clear and then writes a new
 * ActiveSessionData into state. The verify call also reads the mfaToken from the current phone
 * data, so its value depends on what phone data state holds at that moment.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp

import com.belrelia.sdk.auth.legacy.managers.MfaManager
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider

/**
 * State manager for OTP authentication flow.
 * Handles OTP request and verification for legacy auth flow.
 *
 * @property mfaManager Legacy MFA manager for API calls.
 */
internal class OtpAuthStateManager(
    private val mfaManager: MfaManager,
    timeProvider: TimeProvider,
) : OtpBaseStateManager<ActiveSessionData>(timeProvider) {
    /**
     * Arguments are passed by position in this order: number, mode, country code, id, token, login
     * hash.
     */
    override fun requestOtp(phoneNumber: OtpBaseContract.PhoneNumber, mode: AXSOtpMode, session: ActiveSessionData, ): AXSPendingResult<AXSRequestOtpResponse> = mfaManager.requestOtp(
        phoneNumber.number,
        mode,
        phoneNumber.countryCode,
        phoneNumber.id,
        session.token,
        session.loginHash,
    )

    /**
     * The mfaToken argument is null whenever no phone data is set in the current state.
     */
    override fun submitVerificationCode(code: String, session: ActiveSessionData): AXSPendingResult<AXSVerifyOtpResponse> = mfaManager.submitVerificationCode(
        code,
        session.type,
        session.token,
        session.loginHash,
        currentState.phoneData?.mfaToken,
    )

    /**
     * This reads state.value, while submitVerificationCode reads currentState; both come from the
     * base class.
     */
    override fun getPhoneData(): OtpBaseContract.PhoneNumberData? = state.value.phoneData

    /**
     * Starts a new OTP session with the given parameters.
     */
    fun startSession(type: AXSOtpType, token: AXSAccessToken?, loginHash: String?, ) {
        // clear runs first, so the new session is written after the reset instead of being wiped
        // by it.
        clear()
        setState {
            // The token and login hash may be null and are stored as given.
            copy(session = ActiveSessionData(type, token, loginHash))
        }
    }
}
