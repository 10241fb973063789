/*
 * Emits STEP_TWO on the view model's event flow, but only when AxsManager reports authorization.
 */
package app.axs.codeverification

class VerifiedEventEmitter(
    private val viewModel: CodeVerificationViewModel
) {

    suspend fun emit() {
        if (viewModel.axsManager.isAxsAuthorized()) {
            viewModel.eventFlow.emit(VerificationStep.STEP_TWO)
        }
    }
}
