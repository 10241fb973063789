package com.belrelia.sdk.auth.models

/** How a one-time code is delivered to the phone: by text message or by a call. */
enum class AXSOtpMode { Sms, Call }
