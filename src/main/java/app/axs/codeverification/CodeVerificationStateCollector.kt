/*
 * Applies two flows to the code verification fragment, chosen by mode. Mode 0 treats each value as
 * CodeVerificationState and updates the progress bar and the input's error text. Any other mode
 * treats each value as CodeVerificationEvent and navigates. The value is cast without a check, so
 * a collector built with the wrong mode fails with ClassCastException on its first value.
 */
package app.axs.codeverification

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.synotec.source.axs.R
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import fonts.applyFontSpans
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationCommand

class CodeVerificationStateCollector(
    private val mode: Int,
    private val fragment: AxsCodeVerificationFragment,
): FlowCollector<Any?> {

    private fun emitState(value: CodeVerificationState) = with(fragment) {
        val progressBar = binding.progress

        when {
            value.loading -> progressBar.show()
            else -> progressBar.hide()
        }

        val errorType = value.errorType

        // Each listed error maps to a string resource, which is then styled with the fragment's
        // font spans. A null or unlisted type gives null.
        val errorText = when (errorType) {
            CodeErrorType.RESEND_ERROR -> getString(R.string.error_timeout_phase1)
            CodeErrorType.LIMIT_REACHED -> getString(R.string.error_max_retry)
            CodeErrorType.INVALID_CODE -> getString(R.string.error_file_not_found)
            CodeErrorType.EXPIRED_CODE -> getString(R.string.error_not_mediated)
            else -> null
        }?.let { error ->
            error.applyFontSpans(fontsProvider)
        }

        // A null value clears any error shown before, so each state fully replaces the previous
        // error text.
        binding.codeLayout.error = errorText
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> emitState(value as CodeVerificationState)
            else -> {
                val event = value as CodeVerificationEvent

                when (event) {
                    // Pops the back stack up to and including the given destination.
                    CodeVerificationEvent.NAVIGATE_BACK -> fragment.navigator.navigate(
                        NavigationCommand.To(
                            NavOptions.Builder().setPopUpTo(2131427537, true).build()
                        )
                    )
                    // CLOSE pops a single entry through the fragment's own NavController rather
                    // than going through navigator.
                    CodeVerificationEvent.CLOSE -> fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
