/*
 * The manager is chosen by the login flag alone. Both are injected once, and the same two
 * instances come back on every call.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager

/**
 * Without the web-login flag: a sign-in's code goes through the legacy sign-in's [manager], bound to
 * its login hash; a protected change's through [protectedActionManager], bound to the user's token.
 */
internal class OtpManagerNonFlaggedProvider(
    private val manager: OtpAuthStateManager,
    private val protectedActionManager: ProtectedActionStateManager,
) : OtpManagerProvider {
    override fun invoke(isForLogin: Boolean): OtpBaseStateManager<out Any> = if (isForLogin) manager else protectedActionManager
}
