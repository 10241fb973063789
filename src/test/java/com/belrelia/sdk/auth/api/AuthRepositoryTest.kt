/*
 * Checks that AuthRepository persists the profile and the OTP cookie in the shared preferences
 * storage. A second repository from AxsSignIn.newRepository reads them back, and saving a null
 * profile removes the stored one for later repositories.
 */
package com.belrelia.sdk.auth.api

import com.belrelia.sdk.auth.legacy.AxsSignIn
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val sdk = AxsSignIn()

    @After
    fun stop() = sdk.stop()

    private fun repository() = sdk.newRepository()

    @Test
    fun aSavedProfileIsWhereTheNextRepositoryStarts() {
        val profile = AXSUserProfile(
            "7", "Ann", null, "ann@example.com",
            location = AXSUserProfile.Location("1010"),
            linkedFlashUsers = listOf(AXSFlashUser(1, null, 42L)),
        )
        repository().apply {
            saveProfile(profile)
            saveOtpCookie("ost")
        }
        val next = repository()
        // The next repository loads an equal profile, nested location and linked flash users
        // included, together with the saved cookie as ost.
        assertEquals(profile, next.profile.value)
        assertEquals("ost", next.ost)

        // Saving null removes the stored profile, so a repository built afterwards starts with
        // none.
        next.saveProfile(null)
        assertNull(repository().profile.value)
    }
}
