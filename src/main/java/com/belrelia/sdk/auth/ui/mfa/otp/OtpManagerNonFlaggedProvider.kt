package com.belrelia.sdk.auth.ui.mfa.otp

/** Without the web-login flag: every code, for a sign-in or a protected change, goes through [manager]. */
internal class OtpManagerNonFlaggedProvider(
    private val manager: ProtectedActionStateManager,
) : OtpManagerProvider {
    override fun invoke(isForLogin: Boolean): OtpBaseStateManager<out Any> = manager
}
