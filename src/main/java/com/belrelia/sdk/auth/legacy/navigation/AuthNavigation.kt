/*
 * Defines the legacy sign-in navigation graph as a set of screen objects, one per destination,
 * each pairing a route segment with a Compose entry point that gets its view model from Koin. Most
 * screens also set the system bar colors, either from a fixed blue or from the theme colors passed
 * in. The plusId destination carries an AXSPlusIdUser through its route: formatRoute writes three
 * named arguments, and Show rebuilds the user from the bundle under the same keys. The MFA graph
 * is attached as a nested graph, and all screens are listed together in targets.
 */
package com.belrelia.sdk.auth.legacy.navigation

import theme.ThemeColors
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.AuthEntryScreen
import com.belrelia.sdk.auth.legacy.ui.AuthEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.Target
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreen
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordScreen
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.blizzard.BlizzardSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.blizzard.BlizzardSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.partner.PartnerLogInScreen
import com.belrelia.sdk.auth.legacy.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsScreen
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsViewModel
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreen
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountScreen
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountViewModel
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import com.belrelia.sdk.ui.theme.AxsColors
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class AuthNavigation : AxsNavigationGraph() {
    override val root = "auth/legacy"
    /**
     * The graph built here is also the single entry in nestedGraphs below, so both refer to the
     * same MfaNavigation instance.
     */
    val mfa: MfaNavigation = nestedGraph(::MfaNavigation)

    /**
     * This is the start destination, and its Show draws nothing, so the graph opens on an empty
     * screen.
     */
    val entry: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("")

        @Composable
        override fun Show(bundle: Bundle?) {
            // Renders nothing
        }
    }

    val authLanding: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("entry")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            // The four entry routes share this fixed Blue800 component color and ignore the theme
            // colors passed in.
            return SystemUiState(component = AxsColors.Blue800)
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            // The four entry screens use the same AuthEntryScreen and differ only in the two
            // values given to AuthEntryViewModel: a Target (null here, Login or SignUp) and a
            // flag.
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel> { parametersOf(null, false) })
        }
    }

    val transferClaimEntry: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("entry/claim")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(component = AxsColors.Blue800)
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            // This is the only entry screen that passes true as the second parameter, with no
            // Target.
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel> { parametersOf(null, true) })
        }
    }

    val loginEntry: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("entry/login")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(component = AxsColors.Blue800)
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel> { parametersOf(Target.Login, false) })
        }
    }

    val signUpEntry: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("entry/signUp")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(component = AxsColors.Blue800)
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            AuthEntryScreen.Show(koinViewModel<AuthEntryViewModel> { parametersOf(Target.SignUp, false) })
        }
    }

    val logIn: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("login")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            // The background and the component share the same value from colors here. partnerLogIn
            // uses primary for both instead.
            return SystemUiState(
                background = colors.background,
                component = colors.background,
            )
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            // Unlike the entry screens, the form screens get their view model from Koin with no
            // parameters.
            LogInScreen.Show(koinViewModel<LogInViewModel>())
        }
    }

    val signUp: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("signUp")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(
                background = colors.background,
                component = colors.background,
            )
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            // This uses the same theme-derived bar colors as logIn, but renders SignUpScreen.
            SignUpScreen.Show(koinViewModel<SignUpViewModel>())
        }
    }

    val forgotPassword: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("forgotPassword")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(
                background = colors.background,
                component = colors.background,
            )
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            ForgotPasswordScreen.Show(koinViewModel<ForgotPasswordViewModel>())
        }
    }

    /**
     * Partner login follows the same pattern as logIn but paints both bar colors with the theme's
     * primary color.
     */
    val partnerLogIn: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("partner")
        override fun getSystemUiState(colors: ThemeColors): SystemUiState {
            return SystemUiState(
                background = colors.primary,
                component = colors.primary,
            )
        }

        @Composable
        override fun Show(bundle: Bundle?) {
            PartnerLogInScreen.Show(koinViewModel<PartnerLogInViewModel>())
        }
    }

    val plusId: AxsNavigationParameterizedScreen<AXSPlusIdUser> = object : AxsNavigationParameterizedScreen<AXSPlusIdUser>() {
        // These keys are shared by formatRoute and Show, so renaming one side alone makes Show
        // read an empty string for that field.
        private val ARG_UID = "uid"
        private val ARG_SIGNATURE = "signature"
        private val ARG_TIMESTAMP = "timestamp"

        private val ROUTE = route("plusIdDetails")
        override val routePath = ROUTE
        // The incoming route parameter is ignored and ROUTE is always used. The user's token is
        // sent under the "uid" key. For example, token "t1", signature "s1" and timestamp "99"
        // produce uid=t1, signature=s1 and timestamp=99.
        override fun formatRoute(route: String, args: AXSPlusIdUser) = RouteData(
            ROUTE,
            ARG_UID to args.token,
            ARG_SIGNATURE to args.signature,
            ARG_TIMESTAMP to args.timestamp,
        )

        @Composable
        override fun Show(bundle: Bundle?) {
            // Missing route arguments fall back to empty strings
            val user = AXSPlusIdUser(
                bundle?.getString(ARG_UID) ?: "",
                bundle?.getString(ARG_SIGNATURE) ?: "",
                bundle?.getString(ARG_TIMESTAMP) ?: ""
            )

            // The user rebuilt from the bundle is handed to PlusIdDetailsViewModel as its Koin
            // parameter.
            PlusIdDetailsScreen.Show(koinViewModel<PlusIdDetailsViewModel> { parametersOf(user) })
        }
    }

    /**
     * AuthSessionScreen's Show receives an AuthSession instead of a Bundle, and that session
     * becomes VerifyAccountViewModel's parameter.
     */
    val verifyAccount: AuthSessionScreen = object : AuthSessionScreen() {
        override val routePath = route("verify")
        @Composable
        override fun Show(session: AuthSession) {
            VerifyAccountScreen.Show(koinViewModel<VerifyAccountViewModel> { parametersOf(session) })
        }
    }

    /**
     * The three social sign-in screens don't override getSystemUiState, so their bar colors come
     * from the base class.
     */
    val appleSignIn: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("apple")
        @Composable
        override fun Show(bundle: Bundle?) {
            AppleSignInScreen.Show(koinViewModel<AppleSignInViewModel>())
        }
    }

    val blizzardSignIn: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("blizzard")
        @Composable
        override fun Show(bundle: Bundle?) {
            BlizzardSignInScreen.Show(koinViewModel<BlizzardSignInViewModel>())
        }
    }

    val plusIdSignIn: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route = route("plusId")
        @Composable
        override fun Show(bundle: Bundle?) {
            PlusIdSignInScreen.Show(koinViewModel<PlusIdSignInViewModel>())
        }
    }

    /**
     * Because entry renders nothing, whatever code runs next has to navigate on to a visible
     * screen.
     */
    override val startDestination: AxsNavigationTarget = entry
    /**
     * MFA destinations are registered through this list rather than through targets.
     */
    override val nestedGraphs = listOf(mfa)

    /**
     * This lists all fourteen screen objects declared above, with entry included through
     * startDestination. A new screen object has to be added here as well.
     */
    override val targets = listOf(
        startDestination,
        authLanding,
        transferClaimEntry,
        loginEntry,
        signUpEntry,
        logIn,
        signUp,
        forgotPassword,
        partnerLogIn,
        plusId,
        verifyAccount,
        appleSignIn,
        blizzardSignIn,
        plusIdSignIn,
    )
}
