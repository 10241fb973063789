package com.belrelia.sdk.shared.models

/** A social account the host app lets users sign in with. */
enum class AXSSocialLoginOption { FACEBOOK, APPLE, GOOGLE }
