/*
 * Checks that navigating a Compose host to the sign-in plugin's login entry shows the plugin's
 * email and password form and lands on its login route. Each test builds a ComposeScreens over the
 * shared Koin container and the plugin's navigation graph. The @After method finishes those
 * screens before it stops the services, so every test must assign screens before it ends.
 */
package com.belrelia.sdk.auth

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AXSAuthTest {
    // The app's SDK container (App.onCreate), which holds the plugin, on a stand-in AXS server.
    private val sdk = AxsServices(AXSSdk.getKoin())

    private lateinit var screens: ComposeScreens

    @After
    fun stop() {
        // The screens' last work runs before the next test (a queued recomposition left behind stops later Compose tests).
        screens.finish()
        sdk.stop()
    }

    @Test
    fun theSignInEntryOpensTheLoginFormOfTheAppsSignInPlugin() {
        val auth = AXSSdk.auth
        screens = ComposeScreens(sdk.koin, auth.navigation)
        screens.controller.navigate(auth.navigation.loginEntry)

        val texts = screens.textsWhen("Password")
        assertTrue(texts.toString(), texts.containsAll(listOf("Email", "Password", "Sign in")))
        // The route check confirms the entry resolved to the plugin's own login screen, not just
        // that some screen shows matching labels.
        assertEquals(auth.ui.login.route, screens.controller.navController.currentDestination?.route)
    }
}
