/*
 * Holds the landing screen state and a stream of verification steps for the code verification
 * screen. Construction starts loading the authorization flag into the state, and onAction turns
 * resend outcomes into step events through small emitter helpers that write directly to the
 * internal flows.
 */
package app.axs.codeverification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synotec.source.axs.AxsManager
import dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CodeVerificationViewModel(
    val dispatcher: DispatcherProvider,
    internal val axsManager: AxsManager,
    internal val uiEventSource: UiEventSource
) : ViewModel() {

    internal val stateFlow = MutableStateFlow(
        TicketLandingState(
            imageUrl = null,
            text = null,
            buttonText = null,
            buttonCornerRadius = null,
            axsAuthorized = false
        )
    )

    val state = stateFlow.asStateFlow()

    /**
     * With no replay or buffer, a step emitted while nothing collects is lost, and emit suspends
     * until the current collectors have taken it.
     */
    internal val eventFlow = MutableSharedFlow<VerificationStep>()

    val events = eventFlow.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            InitialStateLoader(this@CodeVerificationViewModel).load()
        }
    }

    /**
     * Any action that equals neither ResendStatus constant matches no branch and does nothing.
     */
    fun onAction(action: CodeVerificationAction) {
        when (action) {
            ResendStatus.SENT -> {
                viewModelScope.launch {
                    CodeSentEventEmitter(this@CodeVerificationViewModel).emit()
                }
            }
            ResendStatus.FAILED -> {
                viewModelScope.launch(Dispatchers.Default) {
                    VerifiedEventEmitter(this@CodeVerificationViewModel).emit()
                }
            }
        }
    }
}
