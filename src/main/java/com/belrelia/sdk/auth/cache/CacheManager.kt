/*
 * Keeps the sign-in state in the preferences of the given storage provider: the profile and the
 * token as JSON strings through one shared Gson, the OTP cookie as a plain string and the social
 * flag as a boolean. Each property reads and writes its own key whenever it is accessed, so the
 * values outlive the process. Sign-out clears all four together.
 */
package com.belrelia.sdk.auth.cache

import com.belrelia.sdk.auth.models.AXSJwtToken
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson
import com.belrelia.sdk.auth.providers.SignOutTracker

/**
 * Persists the sign-in state: the user's profile, the login token, the OTP cookie and whether the
 * user signed in with a social account.
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) : SignOutTracker {

    private val gson: Gson = Gson()

    var userProfile: AXSUserProfile? by jsonPref(cacheStorageProvider, "auth.user_profile", AXSUserProfile::class.java)

    var jwt: AXSJwtToken? by jsonPref(cacheStorageProvider, "auth.jwt", AXSJwtToken::class.java)

    var authOtpCookie: String? by SharedPrefsDelegate(
        cacheStorageProvider.prefs,
        "auth.otp_cookie",
        { getString(it, null) },
        { k, value -> putString(k, value) },
        false
    )

    var signedInWithSocial: Boolean by SharedPrefsDelegate.ofBool(cacheStorageProvider.prefs, "auth.signed_in_with_social", false, false)

    /** The signed-in user's data goes with the session. */
    override fun onSignOut() {
        // Each assignment writes to its key at once; the social flag is set to false rather than
        // cleared like the other three.
        userProfile = null
        jwt = null
        authOtpCookie = null
        signedInWithSocial = false
    }

    /** Stored as JSON; null (or an unreadable value) reads as null. */
    private fun <T> jsonPref(provider: CacheStorageProvider, key: String, clazz: Class<T>) =
        SharedPrefsDelegate.ofObj<T?>(
            provider.prefs,
            key,
            { gson.toJson(it) },
            { SharedPrefsDelegate.fromJsonOrDefault<T?>(gson, it, clazz) { null } },
            { null },
            false
        )
}
