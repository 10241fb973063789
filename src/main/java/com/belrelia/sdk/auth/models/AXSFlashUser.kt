package com.belrelia.sdk.auth.models

/** A Flash account linked to the user's profile, in one region. */
data class AXSFlashUser(
    val regionId: Int,
    val email: String?,
    val memberId: Long,
)
