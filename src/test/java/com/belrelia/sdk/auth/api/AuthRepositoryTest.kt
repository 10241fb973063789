package com.belrelia.sdk.auth.api

import android.content.Context
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.login.api.LoginNotSupportedRepository
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.time.TimeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val storage = object : CacheStorageProvider {
        override val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE)
    }

    private fun repository() = AuthRepository(
        AuthApi(), AccountsApi(), IdentityApi(), GetTokenApi(), LegacyTokenApi(),
        LoginManager(LoginNotSupportedRepository()), CacheManager(storage), TimeProvider(),
    )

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

        next.saveProfile(null)
        assertNull(repository().profile.value)
    }
}
