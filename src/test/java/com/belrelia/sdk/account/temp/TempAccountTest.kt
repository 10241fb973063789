/*
 * Signs in, then opens the tempAccount plugin on the SDK's own Koin container, so the plugin and
 * the test share one set of services. It checks that the confirmation shows the signed-in account.
 * It also checks that choosing Not my account ends the session with a manual sign-out.
 */
package com.belrelia.sdk.account.temp

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.ui.ComposeScreens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TempAccountTest {
    private val sdk = AxsServices(AXSSdk.getKoin())

    private lateinit var screens: ComposeScreens

    @After
    fun stop() {
        // The screens' last work runs before the next test (a queued recomposition left behind stops later Compose tests).
        screens.finish()
        sdk.stop()
    }

    @Test
    fun theConfirmationShowsTheSignedInAccountAndNotMineEndsTheSession() {
        sdk.signIn()
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val plugin = AXSSdk.tempAccount
        screens = ComposeScreens(sdk.koin, plugin.getTarget())
        screens.controller.navigate(plugin)
        assertTrue(screens.textsWhen("fan@example.com").contains("Not my account"))

        screens.click("Not my account")
        // first with a predicate suspends until a state other than Authorized arrives, so the
        // assertion waits for the sign-out to be processed.
        val state = runBlocking { sdk.get<AuthManager>().authState.first { it !is AuthState.Authorized } }
        assertEquals(AuthState.SignedOut(AXSSignOutMethod.Manual), state)
    }
}
