package com.belrelia.sdk.auth.ui.mfa.otp.verification

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.auth.AXSRequestOtpError
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpConsts
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.ui.utils.input.InputRequirements
import com.belrelia.sdk.ui.utils.input.InputValidationFlow
import com.belrelia.sdk.ui.utils.input.InputValidators
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlin.time.Duration

/**
 * ViewModel for managing the state, logic, and interactions of the OTP verification screen.
 *
 * @property otpStateManager Helper class that manages data associated with OTP process
 * @property messageQueue The queue to send messages to the Auth Flow.
 * @property asyncLoader The loader used to handle the loading states.
 * @property timer Used for timing retries and handling timeouts.
 *
 * @property code The verification code entered by the user as a [StateFlow] of [String].
 * @property submissionAttemptsCount Tracks the number of attempts made by the user to submit the code.
 * @property isSubmitting Indicates whether the code is currently being submitted.
 * @property error Stores any error

 * @property state Represents the current state of the verification process, including code, phone number, attempts, and loading state.
 */
internal class VerificationCodeViewModel(
    private val otpStateManager: OtpStateManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
    private val timer: Timer,
) : BaseFlowViewModel<VerificationCodeContract.State, VerificationCodeContract.Event, VerificationCodeContract.Effect>() {

    /**
     * @property code The current value of the code entered by the user.
     * @property submissionAttemptsCount Tracks the number of attempts made to submit the code.
     * @property isSubmitting Indicates whether a code submission is currently in progress.
     * @property error Stores any error that occurred during the validation or submission process.
     */
    private val code: MutableStateFlow<String> = MutableStateFlow("")
    private val submissionAttemptsCount = MutableStateFlow(0)
    private val isSubmitting = MutableStateFlow(false)
    private val error = MutableStateFlow<Throwable?>(null)

    /**
     * The code is ready only when it has exactly REQUIRED_CODE_LENGTH characters and parses as an
     * integer.
     */
    private val inputValidation = InputValidationFlow<Nothing> {
        register(code) {
            // checks if code has appropriate length
            require { InputRequirements.length(REQUIRED_CODE_LENGTH) }
            // checks if code consists only of numbers
            require { InputValidators.isInt() }
        }
    }

    /**
     * The timer is started here and again after every resend; each tick recalculates resend
     * availability and the timer stops once resending becomes Available.
     */
    init {
        // Stars the countdown timer and stops it if resending the code is available
        timer.tickInterval = OtpConsts.TIMER_TICK_PERIOD
        timer.start(viewModelScope)
        (
            timer.onTick.map {
                otpStateManager.updateResendState()
            }
        ).listen {
            if (it == OtpBaseContract.CodeSendingState.Available) {
                timer.stop()
            }
        }

        // Only a false-to-true change of readiness triggers auto-submit, so editing a valid code
        // back to another valid code does not resubmit, and a MaxAttemptsReachedException blocks
        // it.
        state.codeSubmitAvailable.distinctUntilChanged().filter { it }.listen {
            submitVerificationCode(OtpConsts.CODE_SUBMISSION_DELAY)
        }
    }

    private fun resendCode() {
        asyncLoader.load(
            scope = viewModelScope,
            data = { otpStateManager.resendCode().execute() },
            onLoadingFinished = {
                // Restart the timer.
                timer.start(viewModelScope)
            },
        )
    }

    /**
     * Submits the verification code for validation.
     * This function attempts to validate the entered code using the [otpStateManager].
     * If the validation is successful, it sends a success message to the [messageQueue] with the token and cookie,
     * and notifies the UI to navigate back.
     * If an error occurs during the validation process, it updates the error state and increments the submission attempts count.
     *
     * @param delay The delay before the verification process begins.
     */
    private fun submitVerificationCode(delay: Duration = Duration.ZERO) {

        asyncLoader
            .load(
                scope = viewModelScope,
                data = {
                    delay(delay)
                    otpStateManager.submitCode(code.value).execute()
                },
                onLoadingFinished = { result ->
                    result.fold(
                        onSuccess = {
                            // Sending the result to the auth flow
                            messageQueue.send(
                                VerificationCodeContract.Message.VerificationCodeConfirmed(
                                    cookie = it.cookie,
                                    jwtToken = it.token,
                                ),
                            )
                            // Navigating back
                            setEffect { VerificationCodeContract.Effect.GoBack }
                        },
                        onFailure = { throwable ->
                            error.value = when (throwable) {
                                is AXSRequestOtpError -> VerificationCodeContract.MaxAttemptsReachedException(throwable.message)
                                else -> throwable
                            }
                            submissionAttemptsCount.value++
                        },
                    )
                },
                flow = isSubmitting,
            )
    }

    override fun handleEvent(event: VerificationCodeContract.Event) {
        super.handleEvent(event)
        when (event) {
            is VerificationCodeContract.Event.SetCode -> {
                // Input longer than REQUIRED_CODE_LENGTH is cut, e.g. "12345678" becomes "123456",
                // so pasted text can still pass the length check and trigger auto-submit.
                val newCode = event.code.take(REQUIRED_CODE_LENGTH)
                code.value = newCode
            }
            VerificationCodeContract.Event.Cancel -> {
                // trySend does not suspend; if the queue cannot take the message it is dropped,
                // but the screen still closes.
                messageQueue.trySend(OtpBaseContract.Message.Cancelled)
                setEffect { VerificationCodeContract.Effect.GoBack }
            }

            VerificationCodeContract.Event.ResendCode -> resendCode()
            VerificationCodeContract.Event.SubmitCode -> submitVerificationCode()
        }
    }

    /**
     * Creates the initial state for the ViewModel, combining multiple flow values into a single [VerificationCodeContract.State] object.
     * This state is used to render the initial UI for the OTP verification screen,
     * providing the phone number, verification code, button enabled state, code submission state, and error state.
     *
     * @return The initial [VerificationCodeContract.State] object.
     */
    override fun createInitialState(): VerificationCodeContract.State {
        val codeValidityFlow = inputValidation.isReady

        // Submission stays unavailable once the server reported too many attempts, even if the
        // user types a new valid code.
        val codeSubmitAvailableFlow = combine(
            flow = codeValidityFlow,
            flow2 = error,
        ) { isCodeValid, error ->
            isCodeValid && error !is VerificationCodeContract.MaxAttemptsReachedException
        }

        // Attempt count zero means the user has not failed yet: sending with zero attempts is the
        // first automatic submission, and only after a failure does the UI get DataReady with the
        // live submitting flag.
        val codeSendingAttempt = combine(
            flow = isSubmitting,
            flow2 = submissionAttemptsCount,
        ) { isSubmitting, submitAttempts ->
            when {
                submitAttempts == 0 && isSubmitting -> VerificationCodeContract.CodeSendingAttempt.InitialSending
                submitAttempts == 0 -> VerificationCodeContract.CodeSendingAttempt.DataNotReady
                else -> VerificationCodeContract.CodeSendingAttempt.DataReady(isSubmitting = isSubmitting)
            }
        }

        return VerificationCodeContract.State(
            phoneNumber = otpStateManager.getPhoneData()?.phoneNumber ?: "",
            code = code,
            codeSendingAttempt = codeSendingAttempt,
            codeSubmitAvailable = codeSubmitAvailableFlow,
            error = error,
            codeSendingState = combine(otpStateManager.codeSendingState, isSubmitting) { baseState, isSubmitting ->
                if (isSubmitting) {
                    OtpBaseContract.CodeSendingState.Loading
                } else {
                    baseState
                }
            },
        )
    }

    companion object {
        const val REQUIRED_CODE_LENGTH = 6
    }
}
