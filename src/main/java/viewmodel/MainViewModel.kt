/*
 * Gives view models a shared refresh hook. A view model that implements MainViewModel exposes its
 * refresh hub, and observeRefresh registers a callback through the hub's launchAction in
 * viewModelScope, which ties the callback to the view model's lifetime.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.SessionEventHub
import dispatch.DispatcherProvider

/** A screen view model with its dispatchers and the hub that announces content refreshes. */
interface MainViewModel {
    val dispatcherProvider: DispatcherProvider
    val refreshNotifier: SessionEventHub
}

/** Runs onRefresh on every refresh notification while the view model lives. */
fun <T> T.observeRefresh(onRefresh: () -> Unit) where T : ViewModel, T : MainViewModel {
    refreshNotifier.launchAction(viewModelScope) { onRefresh() }
}
