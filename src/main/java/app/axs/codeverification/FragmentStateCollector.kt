/*
 * Runs CodeVerificationCollector each time the fragment reaches STARTED, cancelling it on stop,
 * and suspends until the fragment's lifecycle is destroyed.
 */
package app.axs.codeverification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment

class FragmentStateCollector(
    private val fragment: AxsCodeVerificationFragment
) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CodeVerificationCollector(fragment)()
        }
    }
}
