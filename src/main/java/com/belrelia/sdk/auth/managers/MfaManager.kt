/*
 * Each call runs the repository's OTP request inside a pending result, turns the answer into a
 * Result and maps it to the SDK's own response type. The caller passes the access token on every
 * call, and nothing is kept between calls.
 */
package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager

/**
 * Requests and verifies one-time codes for a signed-in user through the repository.
 */
class MfaManager(private val repository: AuthRepository) : BaseManager() {

    fun requestOtp(
        value: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String?,
        token: AXSAccessToken,
    ): AXSPendingResult<AXSRequestOtpResponse> = AXSPendingResult {
        // The service's request count becomes resendsCount. The mfaToken is what
        // submitVerificationCode takes back.
        repository.requestOtp(value, mode, countryCode, phoneId, token)
            .toResult()
            .map { AXSRequestOtpResponse(it.numberOfRequests, it.mfaToken) }
    }

    fun submitVerificationCode(
        code: String,
        type: AXSOtpType,
        token: AXSAccessToken,
        mfaToken: String?,
    ): AXSPendingResult<AXSVerifyOtpResponse> = AXSPendingResult {
        // The repository takes mfaToken before token, the reverse of this method's parameter
        // order. The answer's otpToken becomes the cookie.
        repository.submitOtpVerificationCode(code, type, mfaToken, token)
            .toResult()
            .map { AXSVerifyOtpResponse(it.otpToken, it.accessToken) }
    }
}
