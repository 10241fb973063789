/*
 * Collects the landing ViewModel's state into a mode 0 collector, which redraws the banner, button
 * and ticket image; invoke suspends while collecting.
 */
package app.axs.codeverification

import com.synotec.source.axs.ticket.AxsTicketLandingFragment

class LandingStateObserver(private val fragment: AxsTicketLandingFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            axsViewModel.state.collect(
                LandingUiCollector(0, this)
            )
        }
    }
}
