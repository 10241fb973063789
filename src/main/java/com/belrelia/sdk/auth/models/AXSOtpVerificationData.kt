package com.belrelia.sdk.auth.models

/** When the last one-time code was requested (epoch millis). */
data class AXSOtpVerificationData(val timestamp: Long)
