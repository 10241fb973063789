/*
 * Covers the sign-in SDK's stored state and its clients' tokens. The first test saves a profile
 * and an otp cookie through one repository, reads them back through a fresh one built on the same
 * sdk, then clears the profile. The second wires AccountsApi and AuthApi to an ApiAuthenticator
 * whose user always returns the same token. It checks that each call taking its token from the
 * authenticator puts that token in the built request's access_token query.
 */
package com.belrelia.sdk.auth.api

import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.legacy.AxsSignIn
import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.utils.AppIdQueryVerifier
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.ui.MessageQueue
import kotlinx.coroutines.runBlocking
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

    /**
     * Makes a new repository on each call; only the sdk's storage carries state from one
     * repository to the next.
     */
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
        assertEquals(profile, next.profile.value)
        assertEquals("ost", next.ost)

        // Saving null clears the profile, so a fresh repository then starts with none.
        next.saveProfile(null)
        assertNull(repository().profile.value)
    }

    @Test
    fun theSdkModulesClientsSendTheSignedInUsersTokenWithThePhoneAndCommunicationsRequests() {
        val user = object : UserInteractor {
            // Always succeeds with the same token, so no refresh failure or sign-out is involved.
            override fun getUpdatedToken() = AXSPendingResult { Result.success(TokenResult(AXSAccessToken("user-token", "refresh", 0))) }
            override fun getUserProfile(): AXSUserProfile? = null
            override fun signOut(message: String?) {}
            override fun storeUserProfile(profile: AXSUserProfile) {}
        }
        val authenticator = ApiAuthenticator(user, CacheManager(sdk.storage), MessageQueue())
        val accounts = AccountsApi(sdk.hosts.getHost(AXSApiType.UnifiedAccounts), authenticator, sdk.delegate, sdk.json)
        // The Flash base URL is empty because none of the calls below use it.
        val auth = AuthApi(sdk.delegate, authenticator, sdk.hosts.getHost(AXSApiType.Dotcom), "", AppIdQueryVerifier(sdk.delegate), sdk.json)

        runBlocking {
            assertEquals("user-token", accounts.checkChangePhoneNumberStatus().query["access_token"])
            // The otp cookie goes into the same query map under "ost"; this check looks only at
            // the token.
            assertEquals("user-token", accounts.savePhoneNumber(AXSAccountPhoneNumber("1", 44, "7700900123"), "ost").query["access_token"])
            assertEquals("user-token", auth.saveCommunicationPreferences("7", emptyList()).query["access_token"])
        }
    }
}
