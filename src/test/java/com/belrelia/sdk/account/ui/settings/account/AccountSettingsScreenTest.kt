/*
 * Signs in and confirms AuthManager reports an Authorized state for the account. It then shows
 * AccountSettingsScreen with a Koin-provided view model and checks its texts in order. Sign out
 * must move the auth state to a manual SignedOut and clear the access token.
 */
package com.belrelia.sdk.account.ui.settings.account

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
class AccountSettingsScreenTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theAccountSettingsShowTheSignedInProfileAndSignOutEndsTheSession() {
        sdk.signIn()
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val auth = sdk.get<AuthManager>()
        assertEquals("fan@example.com", (runBlocking { auth.authState.first() } as AuthState.Authorized).user.email)

        val screens = ComposeScreens(sdk.koin).apply { show { AccountSettingsScreen.Show(sdk.get<AccountSettingsViewModel>()) } }
        // The list is compared whole, so an added or reordered text fails the test.
        assertEquals(listOf("Ann Fan", "fan@example.com", "Postal code", "Country code", "Sign out"), screens.textsWhen("Ann Fan"))

        screens.click("Sign out")
        // first with a predicate suspends until a state other than Authorized arrives, so the
        // check waits for the sign-out to be processed.
        val state = runBlocking { auth.authState.first { it !is AuthState.Authorized } }
        assertEquals(AuthState.SignedOut(AXSSignOutMethod.Manual), state)
        assertTrue(sdk.get<AuthStateManager>().accessToken == null)
        screens.finish()
    }
}
