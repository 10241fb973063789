/*
 * Holds four composable lambdas that each render UI with a different loading state. Each lambda
 * builds a fresh State with new MutableStateFlow instances, so renders share no flow.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.LoadingState
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailContract.State
import kotlinx.coroutines.flow.MutableStateFlow

object ComposableSingletonsUnverifiedEmailScreenKt {
    /**
     * Verification is in progress, and resend uses its Idle default.
     */
    internal val lambda_1: @Composable () -> Unit = {
        UI(
            State(
                emailVerificationState = MutableStateFlow(LoadingState.InProgress)
            )
        )
    }

    /**
     * Resend is in progress, and verification stays Idle.
     */
    internal val lambda_2: @Composable () -> Unit = {
        UI(
            State(
                emailResendState = MutableStateFlow(LoadingState.InProgress)
            )
        )
    }

    /**
     * This matches an all-default State, because Idle is already the default for emailResendState.
     */
    internal val lambda_3: @Composable () -> Unit = {
        UI(
            State(
                emailResendState = MutableStateFlow(LoadingState.Idle)
            )
        )
    }

    /**
     * This differs from lambda_3 only by setting isForDeviceRecognition.
     */
    internal val lambda_4: @Composable () -> Unit = {
        UI(
            State(
                isForDeviceRecognition = true,
                emailResendState = MutableStateFlow(LoadingState.Idle)
            )
        )
    }
}
