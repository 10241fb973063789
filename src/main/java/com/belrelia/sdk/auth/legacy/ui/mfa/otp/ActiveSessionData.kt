package com.belrelia.sdk.auth.legacy.ui.mfa.otp

import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpType

/**
 * Data for an active OTP session.
 *
 * @property type The OTP type.
 * @property token The access token.
 * @property loginHash The login hash.
 */
internal data class ActiveSessionData(
    val type: AXSOtpType,
    val token: AXSAccessToken?,
    val loginHash: String?,
)
