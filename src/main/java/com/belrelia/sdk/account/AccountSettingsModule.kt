/*
 * Builds the Koin module for the account settings pages. It pulls in the quick-access module and
 * registers single instances of the bank account manager, country source, fan account url
 * provider, SDK config and US states provider, along with factories for the settings view models.
 * View models with route arguments take them as Koin parameters, which the navigation graphs pass
 * with parametersOf.
 */
package com.belrelia.sdk.account

import android.content.Context
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.api.AxsFanAccountUrlProvider
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.account.ui.fanaccount.FanAccountPageViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.account.ui.settings.account.password.ChangePasswordViewModel
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberViewModel
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsViewModel
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.bank.api.BankAccountsApi
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.utils.CountriesSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The account settings' managers and view models; the sign-in part (AuthManager, ProfileManager) comes from the SDK's services. */
internal fun accountSettingsModule(context: Context) = module {
    // quickAccess builds a new module on each read, so every call of this function includes fresh
    // definitions.
    includes(com.belrelia.sdk.account.ui.quickaccess.quickAccess)
    // The Dotcom host is read once, when the manager is first created, and the API keeps it.
    single { BankAccountManager(BankAccountsApi(SettingHostResolver(AXSApiType.Dotcom).host, get(), get()), get()) }
    single { CountriesSource() }
    // Takes the resolver itself, so the fan account host is read on each url request.
    single { AxsFanAccountUrlProvider(SettingHostResolver(AXSApiType.FanAccount)) }
    // The host app offers no social sign-in.
    single { AXSSdk.Config() }
    viewModel { AccountSettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    // Each bank accounts view model gets its own ConnectionProvider on the given context.
    viewModel { BankAccountsViewModel(get(), get(), get(), ConnectionProvider(context), get()) }
    single { UsStatesProvider(context) }
    viewModel { AddBankAccountViewModel(get(), get(), get(), get(), get()) }
    // The graph passes whether a first password is created (true) or the current one changed.
    viewModel { (createPassword: Boolean) -> ChangePasswordViewModel(createPassword, get(), get(), get()) }
    viewModel { SocialAccountsViewModel(get()) }
    // The emailed link's cookie, null before the link is opened.
    viewModel { params -> ChangePhoneNumberViewModel(params.getOrNull(), get()) }
    // The fan account page's url and title, as the route gives them (either may be missing).
    viewModel { (url: String?, title: String?) -> FanAccountPageViewModel(url, title) }
}
