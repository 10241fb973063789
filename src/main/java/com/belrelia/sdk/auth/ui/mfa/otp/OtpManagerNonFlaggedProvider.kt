package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager

/**
 * Without the web-login flag: every code goes through the legacy sign-in's [manager], a sign-in's
 * bound to its login hash, a protected change's to the user's token.
 */
internal class OtpManagerNonFlaggedProvider(
    private val manager: OtpAuthStateManager,
) : OtpManagerProvider {
    override fun invoke(isForLogin: Boolean): OtpBaseStateManager<out Any> = manager
}
