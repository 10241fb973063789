/*
 * Keeps screen state in a state flow and one-off results in a shared flow. setError and the static
 * sendEffect both write the state, and both always clear loading.
 */
package app.axs.codeverification

import androidx.lifecycle.ViewModel
import data.AxsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the code verification state (loading and the error shown) and its one-off results.
 */
class ResendCodeViewModel(
    internal val repository: AxsRepository,
) : ViewModel() {

    internal val stateFlow = MutableStateFlow(CodeVerificationState(false, null))
    val state = stateFlow.asStateFlow()

    /**
     * Has no replay and no buffer: emit suspends until every collector takes the effect, and an
     * effect emitted while nothing collects is dropped.
     */
    private val effectFlow = MutableSharedFlow<VerificationResult>()
    val effects = effectFlow.asSharedFlow()

    /** Ends loading and shows the given error. */
    internal fun setError(errorType: CodeErrorType) {
        stateFlow.update { CodeVerificationState(false, errorType) }
    }

    companion object {
        /** Delivers the effect, then clears loading and error. */
        @JvmStatic
        suspend fun sendEffect(viewModel: ResendCodeViewModel, effect: VerificationResult?) {
            // A null effect only resets the state.
            if (effect != null) viewModel.effectFlow.emit(effect)
            viewModel.stateFlow.update { CodeVerificationState(false, null) }
        }
    }
}
