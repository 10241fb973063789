package com.belrelia.sdk.auth.legacy.ui.login.social

/** Settings of the social sign-in providers. */
class SocialData(val plusId: PlusId) {
    /** Plus ID's login host and API key. */
    data class PlusId(
        val authUrl: String,
        val apiKey: String,
    )
}
