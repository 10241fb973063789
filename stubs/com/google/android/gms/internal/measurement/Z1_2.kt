// Stands in for the shrunk refresh binding Z1_2: runs a block on each refresh the app's hub sends.
package com.google.android.gms.internal.measurement

import app.session2.SessionEventHub
import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope

class Z1_2(private val dispatchers: DispatcherProvider, private val refreshNotifier: SessionEventHub) {
    /** Runs onRefresh on every refresh notification while scope is active. */
    fun r(scope: CoroutineScope, onRefresh: () -> Unit) {
        refreshNotifier.launchAction(scope) { onRefresh() }
    }
}
