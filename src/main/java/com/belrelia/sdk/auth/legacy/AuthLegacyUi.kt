/*
 * Registers with Koin the factories for the legacy sign-in screens' view models. Screen parameters
 * are taken by destructuring, so a caller must pass them through parametersOf in the same order
 * and with the same types. Dependencies come from the container through get(). Because the module
 * is a getter, each read of authLegacyUi builds a new Module.
 */
package com.belrelia.sdk.auth.legacy

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.auth.legacy.ui.AuthEntryViewModel
import com.belrelia.sdk.auth.legacy.ui.Target
import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.login.social.blizzard.BlizzardSignInViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.email.UnverifiedEmailViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordViewModel
import com.belrelia.sdk.auth.legacy.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsViewModel
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountViewModel
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The view models of the sign-in graph's screens (AuthNavigation, and MfaNavigation's steps past the
 * code) besides the sign-in and sign-up forms, with their parameters in the order the graph passes them. Plus ID's sign-in page needs
 * the host app's social sign-in settings, which the app has none of, so it is not here.
 */
val authLegacyUi: Module get() = module {
    // Both values must be passed, target first; a null target is allowed.
    viewModel { (target: Target?, isClaim: Boolean) -> AuthEntryViewModel(target, isClaim) }
    viewModel { ForgotPasswordViewModel(get()) }
    viewModel { PartnerLogInViewModel(get()) }
    viewModel { (user: AXSPlusIdUser) -> PlusIdDetailsViewModel(user, get()) }
    viewModel { (session: AuthSession) -> VerifyAccountViewModel(session, get()) }
    // getOrNull lets these two resolve without a registered AXSSdk.Config: the view model gets
    // null, where get() would fail.
    viewModel { AppleSignInViewModel(getOrNull<AXSSdk.Config>()) }
    viewModel { BlizzardSignInViewModel(getOrNull<AXSSdk.Config>()) }
    viewModel { NewPasswordViewModel(get(), get(), get()) }
    viewModel { UnverifiedEmailViewModel(get(), get(), get()) }
}
