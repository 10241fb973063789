/*
 * Collects the verification ViewModel's state into a mode 0 collector, which redraws the progress
 * bar and error text; invoke suspends while collecting.
 */
package app.axs.codeverification

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment

class CodeVerificationStateObserver(private val fragment: AxsCodeVerificationFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            codeVerificationViewModel.state.collect(CodeVerificationStateCollector(0, this))
        }
    }
}
