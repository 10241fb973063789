/*
 * Immutable snapshot of a signed-in user's identity, temporary token, optional phone number and
 * device-recognition flag.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber

data class AuthSession(
    val userId: String,
    val email: String,
    val token: AXSTempToken,
    val phoneNumber: AXSAccountPhoneNumber?,
    val deviceRecognition: Boolean,
)
