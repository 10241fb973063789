/*
 * Holds the landing screen's state and one-off results for the fragment's collectors: an
 * EmailVerificationState StateFlow and a VerificationResult SharedFlow. Construction starts
 * loadTicket with the navigation arguments on the IO dispatcher. onAction routes each action to a
 * coroutine in viewModelScope, so that work is cancelled when the ViewModel is cleared. The
 * private state flow is written only by sendEffect, updateState and the CANCEL branch, and the
 * effect flow only by sendEffect.
 */
package app.axs.codeverification

import factories.ViewModelFactoryProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.axs.codeverification.AxsTicketLandingFragmentArgs as ScreenArguments
import com.synotec.presents.data.model.Item
import data.AxsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.synotec.source.axs.AxsManager
import app.sync2.AdsProvider

class AxsTicketLandingViewModel(
    private val repository: AxsRepository,
    private val settings: AdsProvider,
    private val axsManager: AxsManager,
    navArgs: ScreenArguments,
) : ViewModel() {

    /**
     * Starts not loading and with no error.
     */
    private val mutableState = MutableStateFlow(EmailVerificationState(false, null))
    val state: StateFlow<EmailVerificationState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every active collector has accepted the
     * effect. An effect sent while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<VerificationResult>()
    val effects: SharedFlow<VerificationResult> = mutableEffects.asSharedFlow()

    private var items: List<Item> = emptyList()

    init {
        viewModelScope.launch(Dispatchers.IO) { loadTicket(navArgs) }
    }

    /**
     * The effect is emitted first, so the reset to not loading with no error happens only after
     * collectors have accepted it.
     */
    suspend fun sendEffect(effect: VerificationResult) {
        mutableEffects.emit(effect)
        mutableState.update { EmailVerificationState(false, null) }
    }

    private fun updateState(errorType: EmailErrorType?) {
        mutableState.update { EmailVerificationState(false, errorType) }
    }

    fun onAction(action: ViewModelFactoryProvider) {
        when (action) {
            ResendAction.RETRY_ACTION -> viewModelScope.launch(Dispatchers.Main) { retryLoad() }
            ResendAction.SEND_ACTION -> viewModelScope.launch(Dispatchers.Default) { resendTicket() }
            // Keeps the current loading flag and clears only the error.
            ResendAction.CANCEL_ACTION -> mutableState.update { state -> EmailVerificationState(state.loading, null) }
            is VerifyEmailAction -> viewModelScope.launch(Dispatchers.IO) { verifyCode(action.email) }
        }
    }

    private suspend fun loadTicket(navArgs: ScreenArguments) {
    }

    private suspend fun retryLoad() {}

    private suspend fun resendTicket() {

    }

    private suspend fun verifyCode(email: String) {
    }
}
