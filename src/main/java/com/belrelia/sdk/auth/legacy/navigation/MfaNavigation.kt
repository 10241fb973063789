package com.belrelia.sdk.auth.legacy.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeScreen
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The sign-in's extra steps (a code, a verified email, a renewed password). Of their screens the
 * tree has the code's: [verificationCode], for a sign-in the service holds back for a code.
 */
class MfaNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "mfa"

    private val start: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("")

        @Composable
        override fun Show(bundle: Bundle?) {}
    }

    /** The code sent for the held sign-in (AXSAuth.kt's VerificationCodeViewModel, for a login). */
    val verificationCode: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("verificationCode")

        @Composable
        override fun Show(bundle: Bundle?) {
            VerificationCodeScreen.Show(koinViewModel<VerificationCodeViewModel> { parametersOf(true) })
        }
    }

    override val startDestination: AxsNavigationTarget = start
    override val targets = listOf(start, verificationCode)
}
