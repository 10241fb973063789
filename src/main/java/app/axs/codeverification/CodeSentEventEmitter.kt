/*
 * Emits STEP_THREE on the owning view model's shared event flow.
 */
package app.axs.codeverification

class CodeSentEventEmitter(
    private val viewModel: CodeVerificationViewModel
) {

    suspend fun emit() {
        viewModel.eventFlow.emit(VerificationStep.STEP_THREE)
    }
}
