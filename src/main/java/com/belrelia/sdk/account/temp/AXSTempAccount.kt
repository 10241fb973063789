/*
 * Declares the temp-account plugin, built with this package's Koin module. It exposes
 * TempAccountNavigation as its entry graph and lists the base UI and auth plugins as dependencies.
 */
package com.belrelia.sdk.account.temp

import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

class AXSTempAccount : AxsSdkUIPlugin(module) {

    private val navigation = TempAccountNavigation()
    override val entryPoint: AxsNavigationGraph
        get() = navigation


    override val dependencies: List<AxsSdkUIPlugin> = listOf(
            AXSSdkUI(),
            AXSAuth()
        )
}
