/*
 * As a fun interface, it can be given as a lambda from isForLogin to a manager.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

/** Picks the OTP state manager for a flow; [invoke] is told whether the flow is a login. */
internal fun interface OtpManagerProvider {
    operator fun invoke(isForLogin: Boolean): OtpBaseStateManager<out Any>
}
