package com.belrelia.sdk.auth.api.auth

/** A linked Flash account's profile. */
data class FlashUserProfileInfo(
    val memberId: Long,
    val email: String?,
)
