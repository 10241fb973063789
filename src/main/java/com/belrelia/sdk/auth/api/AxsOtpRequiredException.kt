package com.belrelia.sdk.auth.api

import com.belrelia.sdk.auth.models.AXSOtpType

/** The service asks for a verification code of [type] before it makes the change. */
class AxsOtpRequiredException(val type: AXSOtpType) : Exception("A verification code is required")
