/*
 * A Robolectric test of AxsFanAccountActivity against AxsServices built from the SDK's Koin
 * container. A signed-out fan is sent to sign-in for a result, and the activity finishes only when
 * that result comes back canceled. After sdk.signIn, a fresh activity starts nothing and finishes
 * at once. The services are stopped after the test.
 */
package com.synotec.source.axs

import android.app.Activity
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AxsFanAccountActivityTest {
    private val sdk = AxsServices(AXSSdk.getKoin())

    @After
    fun stop() = sdk.stop()

    @Test
    fun aSignedOutFanIsSentToSignInAndASignedInFanGoesStraightThrough() {
        val signedOut = Robolectric.buildActivity(AxsFanAccountActivity::class.java).setup().get()
        // Takes the start recorded for a result. It is null if the activity started nothing, as
        // the signed-in case checks.
        val signIn = shadowOf(signedOut).nextStartedActivityForResult
        assertEquals(AXSSignInActivity::class.java.name, signIn.intent.component?.className)
        assertFalse(signedOut.isFinishing)
        // A canceled sign-in with no data is what makes the signed-out activity finish.
        shadowOf(signedOut).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertTrue(signedOut.isFinishing)

        sdk.signIn()
        val signedIn = Robolectric.buildActivity(AxsFanAccountActivity::class.java).setup().get()
        assertNull(shadowOf(signedIn).nextStartedActivityForResult)
        assertTrue(signedIn.isFinishing)
    }
}
