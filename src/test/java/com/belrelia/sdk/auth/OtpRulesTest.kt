/*
 * Tests the OTP resend timing of OtpBaseStateManager and the parsing of two API error types. Clock
 * is a TimeProvider that tests move forward by hand. Manager answers every code request with a
 * fixed resends count, or fails while offline is set, so no network is involved. sent builds a
 * manager that has a session and one code already sent, so each resend state is measured from that
 * send.
 */
package com.belrelia.sdk.auth

import com.belrelia.sdk.api.AXSAccountsApiError
import com.belrelia.sdk.api.AXSOtpError
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract.CodeSendingState
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseStateManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class OtpRulesTest {
    private class Clock : TimeProvider() {
        /**
         * The start value is arbitrary; tests only add to it, so only the differences matter.
         */
        var now = 1_000_000L
        override fun getCurrentTimeInMillis() = now
    }

    private class Manager(clock: Clock, private val resends: Int) : OtpBaseStateManager<String>(clock) {
        var offline = false
        override fun getPhoneData() = currentState.phoneData
        override fun requestOtp(phoneNumber: OtpBaseContract.PhoneNumber, mode: AXSOtpMode, session: String) =
            AXSPendingResult { if (offline) Result.failure(Throwable("offline")) else Result.success(AXSRequestOtpResponse(resends, "mfa")) }
        override fun submitVerificationCode(code: String, session: String) =
            AXSPendingResult<AXSVerifyOtpResponse> { Result.failure(Throwable()) }
    }

    private fun sent(clock: Clock, resends: Int) = Manager(clock, resends).apply {
        setState { copy(session = "session") }
        runBlocking { sendCode(OtpBaseContract.PhoneNumber(null, "5550100", 1), AXSOtpMode.Sms).execute() }
    }

    @Test
    fun resendWaitsThirtySecondsThenHalfAnHourAfterTheFifthCode() {
        val clock = Clock()
        val manager = sent(clock, 1)
        // Ten seconds after the send, 30 − 10 = 20 seconds remain before a resend is allowed, and
        // after 20 more seconds it is Available.
        clock.now += 10_000
        assertEquals(CodeSendingState.TemporaryBlocked(20.seconds), manager.updateResendState())
        clock.now += 20_000
        assertEquals(CodeSendingState.Available, manager.updateResendState())

        // The same clock keeps running, so this manager's send time is the clock's current value,
        // not the start value.
        val limited = sent(clock, 5)
        // With five codes sent the wait is half an hour: 60 seconds in, 30 − 1 = 29 minutes
        // remain, and after those 29 minutes resending is Available again.
        clock.now += 60_000
        assertEquals(CodeSendingState.MaxAttemptsReached(29.minutes), limited.updateResendState())
        clock.now += 29 * 60_000
        assertEquals(CodeSendingState.Available, limited.updateResendState())
    }

    @Test
    fun aResendThatFailsOnTheWayIsNotCountedAsTheLastCode() {
        val clock = Clock()
        val manager = sent(clock, 1)
        // At 40 seconds the 30-second wait is over. The resend fails offline, so it is not counted
        // as a send: the state is still measured from the first code and stays Available instead
        // of starting a new wait.
        clock.now += 40_000
        manager.offline = true
        runBlocking { manager.resendCode().execute() }
        assertEquals(CodeSendingState.Available, manager.updateResendState())
    }

    @Test
    fun errorsReadStatusAndBody() {
        // A 403 status with body code 2 sets both otpRequired and otpProtectionTokenRequired but
        // not the session-token flag, and a 403 does not count as unauthorized.
        val otp = AXSOtpError().apply { parse("""{"code":2,"message":"blocked"}""", 403) }
        assertTrue(otp.otpRequired)
        assertTrue(otp.otpProtectionTokenRequired)
        assertFalse(otp.otpSessionTokenRequired)
        assertFalse(otp.unauthorized)
        assertEquals("blocked", otp.message)

        // For accounts errors, a 401 sets unauthorized and the message is the first entry of the
        // errors array. A body that is not JSON leaves the message null.
        val accounts = AXSAccountsApiError().apply { parse("""{"errors":["first","second"]}""", 401) }
        assertTrue(accounts.unauthorized)
        assertEquals("first", accounts.message)
        assertNull(AXSAccountsApiError().apply { parse("not json", 500) }.message)
    }
}
