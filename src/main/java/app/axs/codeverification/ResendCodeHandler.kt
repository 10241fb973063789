/*
 * Handles a resend-code request against the owner's state and repository. A null or blank email
 * only marks RESEND_ERROR and never reaches the repository. Otherwise the state is replaced with
 * CodeVerificationState(true, null), the repository is called, and the outcome decides the final
 * state.
 */
package app.axs.codeverification

import com.synotec.source.axs.exception.AxsException
import timber.log.Timber

class ResendCodeHandler(
    private val email: String?,
    private val owner: ResendCodeViewModel
) {

    suspend fun handle() {
        if (email.isNullOrBlank()) {
            val stateFlow = owner.stateFlow
            while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(current, CodeVerificationState.withErrorType(current, CodeErrorType.RESEND_ERROR))) {
                    break
                }
            }
            return
        }

        val flow = owner.stateFlow
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, CodeVerificationState(true, null))) {
                break
            }
        }

        try {
            // Only an allowed Success resets the state to CodeVerificationState(false, null). A
            // disallowed Success passes LIMIT_REACHED to setError, and any other result or
            // AxsException passes RESEND_ERROR. Other exceptions propagate and leave the state as
            // set above.
            val result = owner.repository.resendCode(email)
            if (result is ResendResult.Success) {
                if (result.isAllowed) {
                    while (true) {
                        val current = flow.value
                        if (flow.compareAndSet(current, CodeVerificationState(false, null))) {
                            break
                        }
                    }
                } else {
                    owner.setError(CodeErrorType.LIMIT_REACHED)
                }
            } else {
                owner.setError(CodeErrorType.RESEND_ERROR)
            }
        } catch (throwable: AxsException) {
            Timber.e(throwable)
            owner.setError(CodeErrorType.RESEND_ERROR)
        }
    }
}
