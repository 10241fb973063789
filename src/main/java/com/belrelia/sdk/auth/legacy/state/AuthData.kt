package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType

/** A finished sign-in: the user's profile and how they signed in. */
data class AuthData(
    val user: AXSUserProfile,
    val loginType: AXSLoginType,
)
