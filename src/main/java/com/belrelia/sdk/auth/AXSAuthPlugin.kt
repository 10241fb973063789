/*
 * Wires up the sign-in plugin. The modules built from the host app's settings go to the UI plugin
 * base class. The one navigation graph serves as the plugin's entry point and also supplies the
 * screens that UI hands out.
 */
package com.belrelia.sdk.auth

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.navigation.AuthNavigation
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget

/** The SDK's sign-in: its services and view models (AXSAuth.kt's modules) and the sign-in screens. */
class AXSAuth(config: AXSAuthConfig = AXSAuthConfig()) : AxsSdkUIPlugin(authModules(config)) {
    val navigation = AuthNavigation()
    override val entryPoint: AxsNavigationGraph get() = navigation

    val ui = UI()

    /** The screens other parts of the SDK open for a sign-in. */
    inner class UI {
        val login: AxsNavigationTarget get() = navigation.logIn
        val signUp: AxsNavigationTarget get() = navigation.signUp
    }
}

fun AXSSdk.getAuth(): AXSAuth = auth
