package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile

/** The profile fields to save. */
data class AXSProfileUpdateInfo(val location: AXSUserProfile.Location?)
