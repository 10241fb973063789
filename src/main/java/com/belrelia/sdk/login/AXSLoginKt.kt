/*
 * Defines the Koin modules for login: one shared LoginManager, plus factories that build the
 * LoginApi against the login host and pick a LoginRepository.
 */
@file:JvmName("AXSLoginKt")

package com.belrelia.sdk.login

import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.login.api.LoginApiRepository
import com.belrelia.sdk.login.api.LoginNotSupportedRepository
import com.belrelia.sdk.login.api.LoginRepository
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.managers.AppInfoManager
import org.koin.dsl.module

internal val managers = module {
    single { LoginManager(get()) }
}

internal val api = module {
    factory {
        LoginApi(
            get(),
            get<HostProvider>().getHost(AXSApiType.Login),
            get()
        )
    }

    factory<LoginRepository> {
        val appInfoManager: AppInfoManager = get()
        // Only the AXS app gets the network-backed repository, while other apps get
        // LoginNotSupportedRepository; as a factory, this check runs again on every lookup.
        if (appInfoManager.isAxsApp()) {
            LoginApiRepository(
                api = get()
            )
        } else {
            LoginNotSupportedRepository()
        }
    }
}
