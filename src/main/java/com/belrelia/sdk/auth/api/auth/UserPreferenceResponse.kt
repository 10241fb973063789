package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile

/** The user's profile as the preferences service holds it. */
data class UserPreferenceResponse(val profile: AXSUserProfile)
