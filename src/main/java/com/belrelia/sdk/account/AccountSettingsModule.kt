package com.belrelia.sdk.account

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.api.AxsFanAccountUrlProvider
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsViewModel
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.utils.CountriesSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The account settings' managers and view model; the sign-in part (AuthManager, ProfileManager) comes from the SDK's services. */
internal val accountSettings = module {
    single { BankAccountManager() }
    single { CountriesSource() }
    single { AxsFanAccountUrlProvider(SettingHostResolver(AXSApiType.FanAccount)) }
    // The host app offers no social sign-in.
    single { AXSSdk.Config() }
    viewModel { AccountSettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
