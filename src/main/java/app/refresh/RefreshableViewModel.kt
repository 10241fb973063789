/*
 * Gives a view model the session event hub, a dispatcher provider and a way to run a block on
 * refreshes inside a scope.
 */
package app.refresh

import app.session2.SessionEventHub
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope

/** A view model that reloads on the app's refresh notifications. */
interface RefreshableViewModel {
    val refreshNotifier: SessionEventHub
    val dispatcherSource: DispatcherProvider

    /** Runs block on each refresh notification while scope is active. */
    fun launchInScope(scope: CoroutineScope, block: () -> Unit)
}
