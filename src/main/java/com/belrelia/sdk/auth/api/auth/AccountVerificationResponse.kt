package com.belrelia.sdk.auth.api.auth

/** Whether the account's email address is verified. */
data class AccountVerificationResponse(val isVerified: Boolean)
