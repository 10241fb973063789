package com.belrelia.sdk.auth.legacy.api.auth

/** Short-lived token of a sign-in that still has steps (such as OTP) to pass. */
data class AXSTempToken(val token: String)
