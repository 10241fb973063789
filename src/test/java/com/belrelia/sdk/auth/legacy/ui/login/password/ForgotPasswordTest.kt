/*
 * Checks the three messages ForgotPasswordViewModel shows after a reset request: for a known
 * account, for an unknown one, and when the service can't be reached. answerFor sends from a new
 * model each time and polls the main looper for up to 300 rounds until message has a value; it
 * returns null if none comes.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password

import android.os.Looper
import com.belrelia.sdk.AxsServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    private fun answerFor(email: String): String? {
        // sdk.get() resolves the model's dependency from the container by its parameter type.
        val model = ForgotPasswordViewModel(sdk.get())
        model.email.value = email
        model.send()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            model.message.value?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aResetLinkGoesOnlyToAnAccountTheServiceHolds() {
        // Surrounding spaces and a capital letter don't stop the known account being found.
        assertEquals("Check your email for a link to set a new password", answerFor(" Fan@example.com "))
        assertEquals("No account with this email", answerFor("nobody@example.com"))
        // The service can't be reached: that is no answer about the account.
        sdk.stop()
        assertEquals("Could not send a link to this email. Check the address and try again", answerFor(" Fan@example.com "))
    }
}
