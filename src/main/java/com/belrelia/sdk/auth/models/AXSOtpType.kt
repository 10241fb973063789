package com.belrelia.sdk.auth.models

/** Which action a one-time code confirms: the legacy sign-in's check of a new device. */
enum class AXSOtpType { SignIn }
