/*
 * Drives the coordinator screen. On creation it emits a GoToOtp effect built from the auth
 * session's token and saved phone number. It then listens on the message queue and maps the
 * Cancelled and OtpPassed messages to further effects.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth

import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry.OtpContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * ViewModel for the OTP auth coordinator. One-shot: navigates to OTP entry, then exits.
 */
internal class OtpAuthViewModel(
    private val session: AuthSession,
    messageQueue: MessageQueue,
) : BaseViewModel<UIState, UIEvent, OtpAuthContract.Effect>() {
    /**
     * The state carries no data; the screen only shows a spinner.
     */
    override fun createInitialState(): UIState = object : UIState {}

    override fun handleEvent(event: UIEvent) {
        // No events needed — one-shot effect flow
    }

    /**
     * Runs after the constructor parameters are available, so session and messageQueue can be used
     * here.
     */
    init {
        // Emit navigation to OTP entry as initial effect
        setEffect { OtpAuthContract.Effect.GoToOtp(session.token, session.phoneNumber) }

        // Every message reaches this block; only Cancelled and OtpPassed produce effects, and all
        // others are ignored.
        messageQueue.listenAll { msg ->
            when (msg) {
                OtpBaseContract.Message.Cancelled -> {
                    // The supplier's result is cast to Effect, so the cast throws if it returns
                    // anything else. The effect is set before the cancellation is forwarded as an
                    // AuthResultContract message.
                    setEffect { OtpAuthSupplier(0)() as OtpAuthContract.Effect }
                    messageQueue.send(AuthResultContract.Message.Cancelled)
                }
                is OtpContract.Message.OtpPassed -> setEffect { OtpAuthSupplier(1)() as OtpAuthContract.Effect }
                else -> {}
            }
        }
    }
}
