package com.belrelia.sdk.account.ui.settings.account

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpContract
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.ui.MessageQueue
import java.time.Duration
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.managers.ProfileManager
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
        assertEquals(listOf("Ann Fan", "fan@example.com", "Postal code", "Country code", "Sign out"), screens.textsWhen("Ann Fan"))

        screens.click("Sign out")
        val state = runBlocking { auth.authState.first { it !is AuthState.Authorized } }
        assertEquals(AuthState.SignedOut(AXSSignOutMethod.Manual), state)
        assertTrue(sdk.get<AuthStateManager>().accessToken == null)
        screens.finish()
    }

    @Test
    fun aProfileChangeOfAnMfaAccountWaitsForAPassedCode() {
        val state = sdk.get<AuthStateManager>()
        val api = sdk.get<AuthApi>()
        val email = "mfa.fan@example.com"
        val cookie = runBlocking {
            val loginHash = (state.logIn(email, "Secure#Stage7").execute().exceptionOrNull() as AXSSignInError).loginHash
            val mfaToken = AXSCall { api.requestOtp("5550100", AXSOtpMode.Sms, 1, null, null, loginHash) }.toResult().getOrThrow().mfaToken
            val passed = AXSCall { api.verifyOtp(sdk.server.lastCode(email)!!, AXSOtpType.SignIn, mfaToken, null, loginHash) }.toResult().getOrThrow().otpToken!!
            state.savePhoneNumberAsVerified(passed)
            state.finishAuth().execute().getOrThrow()
            passed
        }
        val model = sdk.get<AccountSettingsViewModel>()
        val effects = mutableListOf<AccountSettingsContract.Effect>()
        model.viewModelScope.launch { model.effect.collect { effects += it } }
        model.state.validationErrors.let { errors -> model.viewModelScope.launch { errors.collect {} } }

        model.setEvent(AccountSettingsContract.Event.SetZipCode("02134"))
        model.setEvent(AccountSettingsContract.Event.Save)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf(AccountSettingsContract.Effect.GoToOtp(AXSOtpType.SignIn)), effects)

        runBlocking { sdk.get<MessageQueue>().send(OtpContract.Message.OtpPassed(cookie)) }
        idleUntil { sdk.get<ProfileManager>().getProfile()?.location?.postalCode != null }
        assertEquals("02134", sdk.get<ProfileManager>().getProfile()?.location?.postalCode)
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }
}
