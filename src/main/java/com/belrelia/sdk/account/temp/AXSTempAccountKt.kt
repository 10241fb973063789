/*
 * Defines the Koin module for the temp-account plugin and an AXSSdk extension that returns the
 * plugin instance.
 */
package com.belrelia.sdk.account.temp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.temp.ui.confirm.ConfirmAccountViewModel
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.ui.utils.async.AsyncLoader

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val module: Module = module {
    // Each request builds a ConfirmAccountViewModel from the auth, profile and async-loader
    // instances, so all three must be resolvable from Koin.
    viewModel {
        ConfirmAccountViewModel(
            get<AuthManager>(),
            get<ProfileManager>(),
            get<AsyncLoader>()
        )
    }
}

val AXSSdk.tempAccount: AXSTempAccount
    get() = get<AXSTempAccount>()
