/*
 * Runs the landing collector each time the fragment's lifecycle reaches STARTED and cancels it
 * when the lifecycle drops below that state. Views are therefore updated only while the screen is
 * visible, and collection restarts on each return.
 */
package app.axs.codeverification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synotec.source.axs.ticket.AxsTicketLandingFragment

class LandingStartObserver(private val fragment: AxsTicketLandingFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                TicketLandingCollector(this@with).invoke()
            }
        }
    }
}
