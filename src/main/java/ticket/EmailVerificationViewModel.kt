/*
 * Drives the email step of the ticket flow through one state flow that holds a loading flag and an
 * optional error. verifyEmail checks the address format locally and then hands off to send. send
 * marks loading, asks the repository for a code, and clears loading with the mapped error. An
 * error-free send stores the email, and resendEmail reuses it.
 */
package ticket

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.axs.codeverification.EmailErrorType
import app.axs.codeverification.EmailVerificationState
import app.axs.codeverification.ResendAction
import app.axs.codeverification.ResendResult
import com.synotec.source.axs.exception.AxsException
import data.AxsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The ticket email's verification: an entered email that is an address gets a verification code
 * sent by the AXS ticket service; a resend sends the code again to the last email that got one.
 */
class EmailVerificationViewModel(private val repository: AxsRepository) : ViewModel() {

    private val mutableState = MutableStateFlow(EmailVerificationState(false, null))
    val state: StateFlow<EmailVerificationState> = mutableState.asStateFlow()

    /** The email a code was last sent to. */
    var verifiedEmail: String? = null
        /**
         * Written only by send, and only after a send with no error.
         */
        private set

    /** Whether the screen takes an email: not while one is being sent a code. */
    val emailVerified: StateFlow<Boolean> = mutableState.map { !it.loading }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun verifyEmail(email: String) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            mutableState.value = EmailVerificationState(false, EmailErrorType.INVALID_EMAIL)
            return
        }
        send(email.trim())
    }

    fun resendEmail(action: ResendAction) {
        when (action) {
            // Cancel only clears the error and keeps the current loading flag.
            ResendAction.CANCEL_ACTION -> mutableState.value = EmailVerificationState(mutableState.value.loading, null)
            // Nothing to resend before a code was sent once.
            else -> verifiedEmail?.let(::send)
        }
    }

    private fun send(email: String) {
        mutableState.value = EmailVerificationState(true, null)
        viewModelScope.launch {
            // Success that is not allowed gives API_ERROR, Failed gives NOT_EXIST, and an
            // AxsException gives NO_INTERNET; any other exception is not caught here.
            val error = try {
                when (val result = repository.resendCode(email)) {
                    is ResendResult.Success -> if (result.isAllowed) null else EmailErrorType.API_ERROR
                    // The service refuses an email it holds no account for.
                    ResendResult.Failed -> EmailErrorType.NOT_EXIST
                }
            } catch (e: AxsException) {
                EmailErrorType.NO_INTERNET
            }
            // Set before the state update, so a collector that sees loading end with no error can
            // already resend.
            if (error == null) verifiedEmail = email
            mutableState.value = EmailVerificationState(false, error)
        }
    }
}
