/*
 * Collects the landing ViewModel's effects into a mode 1 collector, which passes each value to the
 * fragment's handleEvent; invoke suspends while collecting.
 */
package app.axs.codeverification

import com.synotec.source.axs.ticket.AxsTicketLandingFragment

class LandingEventObserver(private val fragment: AxsTicketLandingFragment)  {

    suspend operator fun invoke() {
        with(fragment) {
            axsViewModel.effects.collect(
                LandingUiCollector(1, this)
            )
        }
    }
}
