/*
 * Defines the account settings graph rooted at "accountSettings". It holds an overview screen,
 * change-password and create-password screens that share one ChangePasswordScreen, a social
 * accounts screen and a parameterised OTP screen. It also holds nested graphs for bank accounts,
 * phone number change and fan account. Screens get their view models from Koin while composing.
 * The password screens pass a Boolean through parametersOf to choose between create and change,
 * and the OTP screen passes false plus an AXSOtpType read back from its route. formatRoute writes
 * the enum's name into the OTP path and Show parses that name, so the two must stay in step.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.ui.settings.account.AccountSettingsScreen
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordScreen
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordViewModel
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsScreen
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsViewModel
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpScreen
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.RouteData

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class AccountSettingsNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {
    
    override val root: String = "accountSettings"
    
    val bankAccounts = nestedGraph { parentRoute -> BankAccountsNavigation(parentRoute) }
    val changePhoneNumber = nestedGraph { parentRoute -> ChangePhoneNumberNavigation(parentRoute) }
    /**
     * fanAccount is internal, so only this module can reach the property directly, while
     * bankAccounts and changePhoneNumber are public.
     */
    internal val fanAccount = nestedGraph { parentRoute -> FanAccountNavigation(parentRoute) }
    
    val account = object : AxsNavigationScreen() {
        // An empty segment is passed, so this screen's route is whatever the route helper yields
        // for the graph with no suffix.
        override val route = this@AccountSettingsNavigation.route("")
        @Composable
        override fun Show(bundle: Bundle?) {
            AccountSettingsScreen.Show(koinViewModel<AccountSettingsViewModel>())
        }
    }
    
    val changePassword = object : AxsNavigationScreen() {
        override val route = this@AccountSettingsNavigation.route("password")
        @Composable
        override fun Show(bundle: Bundle?) {
            // false: change an existing password
            ChangePasswordScreen.Show(koinViewModel<ChangePasswordViewModel>(parameters = { parametersOf(false) }))
        }
    }
    
    val createPassword = object : AxsNavigationScreen() {
        // "password/create" adds one segment to the change-password path, so both screens are
        // separate targets with distinct routes.
        override val route = this@AccountSettingsNavigation.route("password/create")
        @Composable
        override fun Show(bundle: Bundle?) {
            // true: create a new password
            ChangePasswordScreen.Show(koinViewModel<ChangePasswordViewModel>(parameters = { parametersOf(true) }))
        }
    }
    
    val socialAccounts = object : AxsNavigationScreen() {
        override val route = this@AccountSettingsNavigation.route("social")
        @Composable
        override fun Show(bundle: Bundle?) {
            SocialAccountsScreen.Show(koinViewModel<SocialAccountsViewModel>())
        }
    }
    
    /** The code a protected save asks for (AXSAuth.kt's OtpViewModel, for a change, not a sign-in). */
    val otp: AxsNavigationParameterizedScreen<AXSOtpType> = object : AxsNavigationParameterizedScreen<AXSOtpType>() {
        // The {type} placeholder in routePath matches the single key in pathArgs, which Show later
        // reads from navArgs.
        override val routePath = this@AccountSettingsNavigation.route("otp/{type}")
        override val pathArgs = listOf("type")
        // The enum constant's name fills the placeholder, so a constant named X gives the path
        // "otp/X". The path is built from the graph's route helper, not from the route argument.
        override fun formatRoute(route: String, args: AXSOtpType) = RouteData(this@AccountSettingsNavigation.route("otp/${args.name}"))
        @Composable
        override fun Show(navArgs: Bundle?) {
            // A missing bundle or a missing "type" key yields a null type. A string that is not an
            // AXSOtpType constant name makes valueOf throw IllegalArgumentException. The
            // parameters are given in the order false, then type.
            OtpScreen.Show(koinViewModel<OtpViewModel> { parametersOf(false, navArgs?.getString("type")?.let(AXSOtpType::valueOf)) })
        }
    }

    /**
     * Each nested graph must stay in this list to be reachable.
     */
    override val nestedGraphs = listOf(bankAccounts, changePhoneNumber, fanAccount)
    
    /**
     * otp is registered here alongside the plain screens even though it takes an argument. Each
     * screen appears exactly once.
     */
    override val targets = listOf(
        account,
        changePassword,
        socialAccounts,
        createPassword,
        otp,
    )
    
    override val startDestination = account
    
}
