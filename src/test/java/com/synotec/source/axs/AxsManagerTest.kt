/*
 * Checks that AxsManager takes its signed-in state from the SDK and does not keep its own.
 * ensureSignedIn runs its second callback while the SDK has no session, and its first callback
 * once sdk.signIn() has run.
 */
package com.synotec.source.axs

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AxsManagerTest {
    private val sdk = AxsServices(AXSSdk.getKoin())
    private val manager = AxsManager()
    private val launched = mutableListOf<String>()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theAppFollowsTheSdksSignIn() = runBlocking {
        manager.ensureSignedIn({ launched += "tickets" }, { launched += "sign-in" })
        assertEquals(false, manager.isAxsAuthorized())

        sdk.signIn()
        manager.ensureSignedIn({ launched += "tickets" }, { launched += "sign-in" })
        assertEquals(true, manager.isAxsAuthorized())
        // The list records which callback ran on each call. The sign-in callback runs on the first
        // call, while signed out, and the tickets callback runs on the second, after sdk.signIn().
        assertEquals(listOf("sign-in", "tickets"), launched)
    }
}
