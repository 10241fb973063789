/*
 * Runs the legacy sign-in, MFA, token refresh, sign-out and sign-up flows of AuthStateManager,
 * AuthRoutingManager and OtpAuthStateManager against the accounts served by AxsSignIn. Each test
 * gets a fresh AxsSignIn, so accounts created or tokens refreshed in one test are never seen by
 * another. Tests run blocking and check results through the state flows and fields the managers
 * expose.
 */
package com.belrelia.sdk.auth.legacy

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.regions.models.AXSLegalData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacySignInTest {
    private val sdk = AxsSignIn()
    /**
     * The phone number every code request in these tests is sent to.
     */
    private val phone = OtpBaseContract.PhoneNumber(null, "5550100", 1)

    @After
    fun stop() = sdk.stop()

    @Test
    fun aListedAccountSignsInAndFinishesWithItsProfile() = runBlocking {
        val response = sdk.routing.logIn("fan@example.com", "Festival#2024").execute().getOrThrow()
        // A listed account with no pending step leaves all requirements passed, carrying the login
        // response.
        assertEquals(AuthRequirementsState.AllRequirementsPassed(response), sdk.state.authRequirements.value)

        // finishAuth loads the profile and stores it in the repository. With analytics enabled it
        // tracks exactly one signed_in event, and loginInProgress ends false.
        val data = sdk.routing.finishAuth(response, analyticsEnabled = true).execute().getOrThrow()
        assertEquals("fan@example.com", data.user.email)
        assertEquals(AXSLoginType.Credentials, data.loginType)
        assertEquals(data.user, sdk.repository.profile.value)
        assertEquals(listOf("signed_in"), sdk.events)
        assertFalse(sdk.routing.loginInProgress.value)
    }

    @Test
    fun aWrongPasswordOrUnknownEmailIsRefused() = runBlocking {
        // The first pair differs from the listed password only in letter case, and the second uses
        // an unknown email. Both are refused with invalidCredentials, and routing's error flow
        // holds that same error.
        for ((email, password) in listOf("fan@example.com" to "festival#2024", "nobody@example.com" to "Festival#2024")) {
            val error = sdk.routing.logIn(email, password).execute().exceptionOrNull() as AXSSignInError
            assertTrue(error.invalidCredentials)
            assertEquals(error, sdk.routing.error.value)
        }
        // A refused sign-in stores no token and leaves the requirements Unknown.
        assertNull(sdk.state.accessToken)
        assertEquals(AuthRequirementsState.Unknown, sdk.state.authRequirements.value)
    }

    @Test
    fun anMfaAccountSignsInOnceItsCodePasses() = runBlocking {
        // An MFA account's sign-in fails with an error carrying a login hash. State keeps a
        // pending sign-in with that same hash, but no token yet.
        val held = sdk.state.logIn("mfa.fan@example.com", "Secure#Stage7").execute().exceptionOrNull() as AXSSignInError
        val pending = sdk.state.pendingSignIn!!
        assertEquals(held.loginHash, pending.loginHash)
        assertNull(sdk.state.accessToken)

        sdk.otp.startSession(AXSOtpType.SignIn, null, pending.loginHash)
        // The first code request reports a resendsCount of 1.
        assertEquals(1, sdk.otp.sendCode(phone, AXSOtpMode.Sms).execute().getOrThrow().resendsCount)
        val code = sdk.server.lastCode("mfa.fan@example.com")!!
        // code % 999999 + 1 always differs from the issued code. For example, 123456 becomes
        // 123457, and 999999 wraps to 1. So this submit fails and the session stays InProgress.
        assertTrue(sdk.otp.submitCode((code.toInt() % 999999 + 1).toString()).execute().isFailure)
        assertEquals(OtpBaseContract.OtpSession.InProgress, sdk.otp.session.value)

        val passed = sdk.otp.submitCode(code).execute().getOrThrow()
        assertEquals(OtpBaseContract.OtpSession.Passed(passed.cookie, null), sdk.otp.session.value)
        // Handing the cookie to state completes the pending sign-in: a token is stored, the
        // pending entry is cleared and all requirements pass.
        sdk.state.savePhoneNumberAsVerified(passed.cookie!!)
        assertNotNull(sdk.state.accessToken)
        assertNull(sdk.state.pendingSignIn)
        assertTrue(sdk.state.authRequirements.value is AuthRequirementsState.AllRequirementsPassed)
    }

    @Test
    fun codeRequestsStopAtTheServiceLimit() = runBlocking {
        sdk.state.logIn("mfa.fan@example.com", "Secure#Stage7").execute()
        sdk.otp.startSession(AXSOtpType.SignIn, null, sdk.state.pendingSignIn!!.loginHash)
        // Four Call requests in a row: the service answers the first three with counts 1 to 3 and
        // refuses the fourth. getOrNull turns that refusal into null, and the sending state
        // becomes MaxAttemptsReached.
        val counts = (1..4).map { sdk.otp.sendCode(phone, AXSOtpMode.Call).execute().getOrNull()?.resendsCount }
        assertEquals(listOf(1, 2, 3, null), counts)
        assertTrue(sdk.otp.codeSendingState.value is OtpBaseContract.CodeSendingState.MaxAttemptsReached)
    }

    @Test
    fun theTokenRefreshesAndItsOldRefreshTokenIsSpent() = runBlocking {
        sdk.state.logIn("fan@example.com", "Festival#2024").execute().getOrThrow()
        val first = sdk.state.accessToken!!
        // A refresh yields a different access token and replaces the stored one.
        val refreshed = sdk.state.refreshToken().execute().getOrThrow()
        assertNotEquals(first.token, refreshed.token)
        assertEquals(refreshed, sdk.state.accessToken)

        // Once refreshed, the first refresh token is rejected as unauthorized if it is used again.
        val spent = sdk.repository.refreshLegacyToken(first.refreshToken).toResult().exceptionOrNull() as AXSAuthorizationApiError
        assertTrue(spent.unauthorized)
        // The refreshed token is the one the service now signs the user in with.
        assertEquals("fan@example.com", sdk.repository.loadUserProfile(refreshed).toResult().getOrThrow().profile.email)
    }

    @Test
    fun signingOutClearsTheTokenProfileAndState() = runBlocking {
        val response = sdk.routing.logIn("fan@example.com", "Festival#2024").execute().getOrThrow()
        sdk.routing.finishAuth(response, analyticsEnabled = false).execute().getOrThrow()
        // signOut clears the token, the profile and the requirements, and a token refresh
        // afterwards fails.
        sdk.state.signOut()
        assertNull(sdk.state.accessToken)
        assertNull(sdk.repository.profile.value)
        assertEquals(AuthRequirementsState.Unknown, sdk.state.authRequirements.value)
        assertTrue(sdk.state.refreshToken().execute().isFailure)
    }

    @Test
    fun aCreatedAccountSignsInAtOnceAndItsNextSignInWaitsForItsEmail() = runBlocking {
        // A new account is signed in at once with all requirements passed, though its email is
        // unverified. Finishing reports the Register login type and tracks one account_created
        // event.
        val created = sdk.routing.signUp("Dee", "New", "dee@example.com", "Encore#2025", false, AXSLegalData()).execute().getOrThrow()
        assertFalse(created.emailVerified)
        assertEquals(AuthRequirementsState.AllRequirementsPassed(created), sdk.state.authRequirements.value)
        assertEquals(AXSLoginType.Register, sdk.routing.finishAuth(created, analyticsEnabled = true).execute().getOrThrow().loginType)
        assertEquals(listOf("account_created"), sdk.events)

        sdk.state.signOut()
        // Signing in again returns the same userId, but now VerifyEmail is pending.
        assertEquals(created.userId, sdk.state.logIn("dee@example.com", "Encore#2025").execute().getOrThrow().userId)
        assertEquals(
            AuthRequirementsState.PendingRequirement(AXSAuthRequirementData(AXSAuthRequirement.VerifyEmail)),
            sdk.state.authRequirements.value,
        )
    }

    @Test
    fun signUpRefusesATakenEmailAndAShortPassword() = runBlocking {
        // The email differs only in case from a listed account and is still refused with 409. The
        // short password is refused with the service's message, and the later sign-in shows no
        // account was created.
        val taken = sdk.state.signUp("Ann", "Fan", "FAN@example.com", "Another#2024", false, AXSLegalData(), null).execute()
        val short = sdk.state.signUp("Eve", "Short", "eve@example.com", "short", false, AXSLegalData(), null).execute()
        assertEquals(409, (taken.exceptionOrNull() as AXSSignInError).responseCode)
        assertEquals("The password needs at least 8 characters", short.exceptionOrNull()?.message)
        assertTrue(sdk.state.logIn("eve@example.com", "short").execute().isFailure)
    }

    @Test
    fun aStalePasswordAndUnverifiedEmailAreStepsInTurn() = runBlocking {
        // This account has two steps. UpdatePassword is pending first, and removing it exposes
        // VerifyEmail.
        sdk.state.logIn("old.fan@example.com", "Backstage#99").execute().getOrThrow()
        val steps = mutableListOf<AuthRequirementsState>()
        steps += sdk.state.authRequirements.value
        sdk.state.removeRequirement(AXSAuthRequirement.UpdatePassword)
        steps += sdk.state.authRequirements.value
        assertEquals(
            listOf(AXSAuthRequirement.UpdatePassword, AXSAuthRequirement.VerifyEmail),
            steps.map { (it as AuthRequirementsState.PendingRequirement).requirement.requirement },
        )
    }
}
