package com.belrelia.sdk.auth.models

/** How a one-time code is delivered to the phone; the callers name no delivery yet. */
enum class AXSOtpMode
