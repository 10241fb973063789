/*
 * Writes the AxsManager authorization flag into the view model state with a compare-and-set retry
 * loop, so fields that other writers change at the same time are kept.
 */
package app.axs.codeverification

class InitialStateLoader(
    private val viewModel: CodeVerificationViewModel
) {

    suspend fun load() {
        while (true) {
            val currentState = viewModel.stateFlow.value
            val authorized = viewModel.axsManager.isAxsAuthorized()
            val newState = currentState.copy(axsAuthorized = authorized)
            if (viewModel.stateFlow.compareAndSet(currentState, newState)) {
                break
            }
        }
    }
}
