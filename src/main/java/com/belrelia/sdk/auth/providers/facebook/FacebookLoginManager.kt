/*
 * The one implementation reports Facebook sign-in unavailable. As a SignOutTracker it does nothing
 * when AuthManager signs out.
 */
package com.belrelia.sdk.auth.providers.facebook

import com.belrelia.sdk.auth.providers.SignOutTracker

/** Sign-in with Facebook. */
interface FacebookLoginManager {
    val isAvailable: Boolean
}

/**
 * Facebook's SDK is not part of the app (no social sign-in is offered, `AXSSdk.Config`), so it
 * declines: not available, and there is no Facebook session to end at sign-out.
 */
class FacebookSdkLoginManager : FacebookLoginManager, SignOutTracker {
    override val isAvailable = false

    override fun onSignOut() {}
}
