package com.belrelia.sdk.auth.models

/** Which action a one-time code confirms; the callers name no action yet. */
enum class AXSOtpType
