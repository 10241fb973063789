/*
 * Collects the verification ViewModel's events into a mode 1 collector, which navigates on each
 * event; invoke suspends for as long as collection runs.
 */
package app.axs.codeverification

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment

class CodeVerificationEventObserver(private val fragment: AxsCodeVerificationFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            codeVerificationViewModel.events.collect(CodeVerificationStateCollector(1, this))
        }
    }
}
