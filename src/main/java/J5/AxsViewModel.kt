/*
 * Each refresh compares the account's authorization with the last value seen and routes only on a
 * change from signed in to signed out.
 */
package J5

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.synotec.source.axs.AxsAccountSignInActivity
import com.synotec.source.axs.AxsManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The AXS account state of the main screen. A refresh that finds a signed-in AXS user signed out
 * (an expired session) routes to the AXS sign-in screen.
 */
class AxsViewModel(private val axsManager: AxsManager) : ViewModel() {

    /**
     * Starts false, so the first refresh never routes, whatever it finds.
     */
    private var signedIn = false

    /**
     * Buffered, so a route sent before the screen collects waits for it.
     */
    private val routes = Channel<Class<out Activity>>(Channel.BUFFERED)
    val routing: Flow<Class<out Activity>> = routes.receiveAsFlow()

    suspend fun refresh() {
        val authorized = axsManager.isAxsAuthorized()
        if (signedIn && !authorized) routes.send(AxsAccountSignInActivity::class.java)
        signedIn = authorized
    }
}
