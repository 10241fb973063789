/*
 * Tracks one one-time-code flow: the active session, the phone data last used, the resend count
 * and the time of the last successful request, and derives from these whether a new code may be
 * sent. sendCode and submitCode both run through withSession, so they fail unless a session is
 * stored in state; subclasses supply requestOtp and submitVerificationCode for the actual calls.
 * After each send request the attempt is recorded, codeSendingState is recomputed, phone data with
 * the returned mfaToken is stored, the session moves to InProgress and a result event is emitted.
 * A successful verification moves the session to Passed, and clear resets all of it.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import com.belrelia.sdk.auth.api.auth.AXSRequestOtpError
import com.belrelia.sdk.auth.managers.AXSRequestOtpResponse
import com.belrelia.sdk.auth.managers.AXSVerifyOtpResponse
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpVerificationData
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * ActiveSession is whatever a subclass needs for its calls; it is held in State.session and handed
 * to requestOtp and submitVerificationCode.
 */
internal abstract class OtpBaseStateManager<ActiveSession>(
    private val timeProvider: TimeProvider
) : OtpStateManager {
    companion object {
        /**
         * Once the resend limit is hit, sending stays blocked for this long, counted from the
         * timestamp of the last successful request.
         */
        private val RESEND_BLOCKING_PERIOD = 30.minutes

        /**
         * A response whose resendsCount reaches this value switches sending to MaxAttemptsReached.
         */
        private const val MAX_RESENDS = 5
    }

    private val _state = MutableStateFlow(OtpBaseContract.State<ActiveSession>())

    private val _codeSendingState =
        MutableStateFlow<OtpBaseContract.CodeSendingState>(OtpBaseContract.CodeSendingState.Available)

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is lost,
     * and emit waits until every current collector has taken it.
     */
    private val _codeSendingResult: MutableSharedFlow<OtpBaseContract.CodeSendingResult> =
        MutableSharedFlow()

    private val _session =
        MutableStateFlow<OtpBaseContract.OtpSession>(OtpBaseContract.OtpSession.NotStarted)

    val state = _state.asStateFlow()

    val session = _session.asStateFlow()

    val codeSendingResult = _codeSendingResult.asSharedFlow()

    override val codeSendingState = _codeSendingState.asStateFlow()

    /**
     * Example: last attempt at 1,000,000 ms and now 1,600,000 ms gives 1,000,000 + 1,800,000 -
     * 1,600,000 = 1,200,000 ms, that is 20 minutes left.
     */
    private val timeUntilResendBlockingExpired: Duration
        get() = currentState.lastAttempt?.let {
            it.timestamp.milliseconds + RESEND_BLOCKING_PERIOD - timeProvider.getCurrentTimeInMillis().milliseconds
        } ?: 0.milliseconds

    /**
     * Goes negative once the period is over; updateResendState reads it only while less than the
     * period has passed.
     */
    private val timeUntilTempBlockingExpired: Duration
        get() = currentState.lastAttempt?.let {
            it.timestamp.milliseconds + OtpConsts.TEMP_BLOCKING_PERIOD -
                    timeProvider.getCurrentTimeInMillis().milliseconds
        } ?: 0.milliseconds

    /**
     * The timestamp written here is the start point of both the temporary and the resend blocking
     * periods.
     */
    private fun saveLastAttemptData(resends: Int) {
        setState {
            copy(
                resendsCount = resends,
                lastAttempt = AXSOtpVerificationData(timestamp = timeProvider.getCurrentTimeInMillis())
            )
        }
    }

    /**
     * Equal values are not written again, so session collectors see only real transitions.
     */
    private fun setSessionState(value: OtpBaseContract.OtpSession) {
        if (_session.value != value) {
            _session.value = value
        }
    }

    // Runs the block with the active session, or fails when no session has been started.
    private fun <T> withSession(
        block: suspend (ActiveSession) -> Result<T>
    ): AXSPendingResult<T> =
        AXSPendingResult {
            // The session is read inside the block given to AXSPendingResult, so it is whichever
            // session is stored when that block runs.
            state.value.session?.let { block(it) }
                ?: Result.failure(Throwable())
        }

    /**
     * Clearing State also drops the session, so sendCode and submitCode fail until a new session
     * is stored.
     */
    override fun clear() {
        _codeSendingState.value = OtpBaseContract.CodeSendingState.Available
        _state.value = OtpBaseContract.State()
        setSessionState(OtpBaseContract.OtpSession.NotStarted)
    }

    val currentState: OtpBaseContract.State<ActiveSession> get() = _state.value

    /**
     * Repeats sendCode with the stored phone data and mode; phoneData is only set by sendCode, so
     * this fails before any send.
     */
    override fun resendCode(): AXSPendingResult<AXSRequestOtpResponse> =
        currentState.phoneData?.let {
            sendCode(
                phoneNumber = OtpBaseContract.PhoneNumber(
                    id = it.phoneId,
                    number = it.phoneNumber,
                    countryCode = it.countryCode,
                ),
                mode = it.mode
            )
        } ?: AXSPendingResult.failure(Throwable("You should send the code first"))

    override fun sendCode(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode
    ): AXSPendingResult<AXSRequestOtpResponse> =
        withSession {
            // Loading shows while the request runs; updateResendState below always replaces it.
            _codeSendingState.value = OtpBaseContract.CodeSendingState.Loading
            val result = requestOtp(phoneNumber, mode, it).execute()

            // A failed request shows MaxAttemptsReached only when the error reports it; with
            // no new lastAttempt the remaining time uses the previous attempt or zero.
            val response = result.getOrNull()
            val maxRequestsReached = (result.exceptionOrNull() as? AXSRequestOtpError)?.maxRequestsReached == true
            // A failed request yields 0 here, so after a failure only the error flag can block
            // sending.
            val resendsCount = response?.resendsCount ?: 0
            response?.let {
                // lastAttempt moves only on success, which restarts the 30-second temporary block.
                saveLastAttemptData(resendsCount)
            }
            // Example: a response with resendsCount 5 sets MaxAttemptsReached with about 30
            // minutes left.
            if (resendsCount >= MAX_RESENDS || maxRequestsReached) {
                _codeSendingState.tryEmit(
                    OtpBaseContract.CodeSendingState.MaxAttemptsReached(timeUntilResendBlockingExpired)
                )
            }
            // Because MaxAttemptsReached was just set, this keeps it with a fresh time; otherwise
            // a just-saved attempt gives TemporaryBlocked of about 30 seconds.
            updateResendState()
            // Phone data is stored even when the request failed, then with a null mfaToken, so
            // resendCode can still retry.
            setState {
                copy(
                    phoneData = OtpBaseContract.PhoneNumberData(
                        mode = mode,
                        countryCode = phoneNumber.countryCode,
                        phoneNumber = phoneNumber.number,
                        phoneId = phoneNumber.id,
                        mfaToken = response?.mfaToken
                    )
                )
            }

            // The session becomes InProgress whether the request succeeded or failed.
            setSessionState(OtpBaseContract.OtpSession.InProgress)

            _codeSendingResult.emit(
                response?.let {
                    OtpBaseContract.CodeSendingResult.Success(response.mfaToken)
                } ?: OtpBaseContract.CodeSendingResult.Error(result.exceptionOrNull()?.message)
            )

            // The request result is returned unchanged to the caller.
            result
        }

    abstract fun requestOtp(
        phoneNumber: OtpBaseContract.PhoneNumber,
        mode: AXSOtpMode,
        session: ActiveSession
    ): AXSPendingResult<AXSRequestOtpResponse>

    /**
     * Public so subclasses can change fields such as the session; block gets the current State and
     * returns its replacement.
     */
    fun setState(block: OtpBaseContract.State<ActiveSession>.() -> OtpBaseContract.State<ActiveSession>) {
        _state.value = _state.value.block()
    }

    abstract fun submitVerificationCode(
        code: String,
        session: ActiveSession
    ): AXSPendingResult<AXSVerifyOtpResponse>

    override fun submitCode(
        code: String
    ): AXSPendingResult<AXSVerifyOtpResponse> =
        withSession {
            val result = submitVerificationCode(code, it).execute()
            result.also { res ->
                res.onSuccess {
                    // Passed keeps the cookie and token from the response; a failed verification
                    // leaves the session as it was.
                    setSessionState(OtpBaseContract.OtpSession.Passed(it.cookie, it.token))
                }
            }
        }

    /**
     * MaxAttemptsReached is checked before the 30-second rule, so the long block wins while it
     * lasts. Example: attempt at 10,000 ms and now 22,000 ms gives 12 s elapsed, under 30 s, so
     * TemporaryBlocked of 18 s.
     */
    override fun updateResendState(): OtpBaseContract.CodeSendingState {
        val lastAttempt = currentState.lastAttempt
        val now = timeProvider.getCurrentTimeInMillis()
        val state = when {
            lastAttempt == null -> OtpBaseContract.CodeSendingState.Available
            _codeSendingState.value is OtpBaseContract.CodeSendingState.MaxAttemptsReached -> {
                val time = timeUntilResendBlockingExpired
                // Zero or negative time left means the long block has expired.
                if (time.compareTo(0.seconds) <= 0)
                    OtpBaseContract.CodeSendingState.Available
                else
                    OtpBaseContract.CodeSendingState.MaxAttemptsReached(time)
            }

            (now - lastAttempt.timestamp).milliseconds < OtpConsts.TEMP_BLOCKING_PERIOD ->
                OtpBaseContract.CodeSendingState.TemporaryBlocked(timeUntilTempBlockingExpired)

            else -> OtpBaseContract.CodeSendingState.Available
        }
        _codeSendingState.value = state
        return state
    }
}
