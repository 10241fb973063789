/*
 * Wraps the sign-in service's OTP calls in pending results: requestOtp sends a code and
 * submitVerificationCode checks it. A reply whose success flag is false becomes a failure through
 * check inside mapCatching. Callers therefore see one Result for both network failures and
 * refusals by the service.
 */
package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.time.TimeProvider

/**
 * The legacy sign-in's MFA: sends and checks codes for a sign-in that has no access token yet,
 * bound to the login hash the sign-in service gave.
 */
internal class MfaManager(
    private val api: AuthApi,
    private val timeProvider: TimeProvider,
) {
    fun requestOtp(
        value: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String?,
        token: AXSAccessToken?,
        loginHash: String?,
    ): AXSPendingResult<AXSRequestOtpResponse> = AXSPendingResult {
        AXSCall { api.requestOtp(value, mode, countryCode, phoneId, token, loginHash) }.toResult().mapCatching {
            check(it.success) { "No code was sent" }
            AXSRequestOtpResponse(it.numberOfRequests, it.mfaToken)
        }
    }

    fun submitVerificationCode(
        code: String,
        type: AXSOtpType,
        token: AXSAccessToken?,
        loginHash: String?,
        mfaToken: String?,
    ): AXSPendingResult<AXSVerifyOtpResponse> = AXSPendingResult {
        // The api takes the MFA token third, before the access token and the login hash, unlike
        // this method's own parameter order.
        AXSCall { api.verifyOtp(code, type, mfaToken, token, loginHash) }.toResult().mapCatching {
            check(it.success) { "The code was not accepted" }
            val accessToken = it.accessToken
            val refreshToken = it.refreshToken
            // An access token is built only when the service returns both tokens, stamped with the
            // current time in milliseconds. For example, an access token with no refresh token
            // gives a response that carries only the OTP token.
            AXSVerifyOtpResponse(
                it.otpToken,
                if (accessToken != null && refreshToken != null) {
                    AXSAccessToken(accessToken, refreshToken, timeProvider.getCurrentTimeInMillis())
                } else null,
            )
        }
    }
}
