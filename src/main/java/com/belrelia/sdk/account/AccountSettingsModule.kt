package com.belrelia.sdk.account

import android.content.Context
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.api.AxsFanAccountUrlProvider
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsViewModel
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
    includes(com.belrelia.sdk.account.ui.quickaccess.quickAccess)
    single { BankAccountManager(BankAccountsApi(SettingHostResolver(AXSApiType.Dotcom).host, get(), get()), get()) }
    single { CountriesSource() }
    single { AxsFanAccountUrlProvider(SettingHostResolver(AXSApiType.FanAccount)) }
    // The host app offers no social sign-in.
    single { AXSSdk.Config() }
    viewModel { AccountSettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BankAccountsViewModel(get(), get(), get(), ConnectionProvider(context), get()) }
}
