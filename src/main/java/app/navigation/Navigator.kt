/*
 * Passes requests from view models to the visible screen, which collects the shared flow.
 */
package app.navigation

import app.navigation.requests.NavigationRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Navigation asked for by view models; the screen on show carries the requests out. */
class Navigator {
    /**
     * No replay, so a request sent while nothing collects is lost; eight spare slots absorb
     * bursts.
     */
    private val pending = MutableSharedFlow<NavigationRequest>(extraBufferCapacity = 8)
    val requests: SharedFlow<NavigationRequest> = pending.asSharedFlow()

    fun navigate(request: NavigationRequest) {
        pending.tryEmit(request)
    }
}
