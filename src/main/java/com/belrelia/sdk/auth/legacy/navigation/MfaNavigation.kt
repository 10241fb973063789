/*
 * Declares the mfa navigation graph: an empty start screen and three step screens that the sign-in
 * navigates to directly. Each screen takes its view model from Koin when it is shown. The code
 * screen passes the flag true as its parameter. The password and email screens pass none, as their
 * factories in authLegacyUi expect. None of the screens reads its bundle; their state comes from
 * the view models.
 */
package com.belrelia.sdk.auth.legacy.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailScreen
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordScreen
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeScreen
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The sign-in's extra steps: [verificationCode], for a sign-in the service holds back for a code,
 * and the steps a signed-in account is held for, [newPassword] and [unverifiedEmail].
 */
class MfaNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "mfa"

    /**
     * Graph start that draws nothing; the steps are reached by navigating to their own screens.
     */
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
            // koinViewModel ties the instance to this back stack entry, so each visit to the
            // screen gets its own view model.
            VerificationCodeScreen.Show(koinViewModel<VerificationCodeViewModel> { parametersOf(true) })
        }
    }

    /** A new password in place of a stale one (UpdatePassword). */
    val newPassword: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("newPassword")

        @Composable
        override fun Show(bundle: Bundle?) {
            NewPasswordScreen.Show(koinViewModel<NewPasswordViewModel>())
        }
    }

    /** The account's email, verified through the link mailed to it (VerifyEmail). */
    val unverifiedEmail: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("unverifiedEmail")

        @Composable
        override fun Show(bundle: Bundle?) {
            UnverifiedEmailScreen.Show(koinViewModel<UnverifiedEmailViewModel>())
        }
    }

    override val startDestination: AxsNavigationTarget = start
    /**
     * Every screen of the graph is listed here, the start included.
     */
    override val targets = listOf(start, verificationCode, newPassword, unverifiedEmail)
}
