// Stand-in for the legacy sign-in's MFA manager, whose service (codes bound to a login hash) is not
// known here: it sends nothing and every request fails.
package com.belrelia.sdk.auth.legacy.managers

import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.managers.AXSPendingResult

internal class MfaManager {
    fun requestOtp(
        value: String,
        mode: AXSOtpMode,
        countryCode: Int,
        phoneId: String?,
        token: AXSAccessToken?,
        loginHash: String?,
    ): AXSPendingResult<AXSRequestOtpResponse> = AXSPendingResult.failure(Throwable(NOT_AVAILABLE))

    fun submitVerificationCode(
        code: String,
        type: AXSOtpType,
        token: AXSAccessToken?,
        loginHash: String?,
        mfaToken: String?,
    ): AXSPendingResult<AXSVerifyOtpResponse> = AXSPendingResult.failure(Throwable(NOT_AVAILABLE))

    private companion object {
        const val NOT_AVAILABLE = "The legacy sign-in service is not available"
    }
}
