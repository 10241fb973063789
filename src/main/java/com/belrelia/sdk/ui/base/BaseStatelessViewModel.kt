/*
 * Base ViewModel that carries UI events in and one-shot effects out through coroutines in
 * viewModelScope, which is cancelled when the ViewModel is cleared. setEvent emits into a shared
 * flow read by a single collector started at construction, which runs handleEvent and then
 * handleEventAsync for each event in turn. setEffect sends to a rendezvous channel exposed as a
 * flow, so each effect reaches one collector. The remaining helpers start collectors on message
 * queues and flows in the same scope.
 */
package com.belrelia.sdk.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.network.state.ConnectionState
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.UIMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class BaseStatelessViewModel<Event : UIEvent, Effect : UIEffect> : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until the collector takes the event, so a slow
     * handleEventAsync holds back later events.
     */
    private val _event : MutableSharedFlow<Event> = MutableSharedFlow()
    private val _effect : Channel<Effect> = Channel<Effect>()
    /**
     * receiveAsFlow hands each effect to one collector only, not to all of them.
     */
    val effect : Flow<Effect> = _effect.receiveAsFlow()

    init {
        viewModelScope.launch {
            _event.collect {
                handleEvent(it)
                handleEventAsync(it)
            }
        }
    }

    open fun handleEvent(event: Event) {}

    open suspend fun handleEventAsync(event: Event) {

    }

    fun setEvent(event : Event) {
        viewModelScope.launch {
            _event.emit(event)
        }
    }

    fun setEffect(builder: () -> Effect) {
        // The builder runs right away on the caller's thread; only the suspending send is
        // launched.
        val effectValue = builder()
        viewModelScope.launch { _effect.send(effectValue) }
    }

    fun <T>MutableStateFlow<AxsLoadable<T>>.enableReloadOnConnectionRestore(
        connectionProvider: ConnectionProvider,
        reload: () -> Unit
    ) {
        // Reload a failed state once connectivity becomes available again
        connectionProvider.connectivity
            .distinctUntilChangedBy { it }
            .listen {
                if (it == ConnectionState.Available
                    && value is AxsLoadable.Failed) {
                    reload()
                }
            }
    }

    fun MessageQueue.trySend(message: UIMessage) = viewModelScope.launch {
        send(message)
    }

    fun <T : UIMessage> MessageQueue.listen(message: T, onReceived: (T) -> Unit) {
        viewModelScope.launch {
            messages.collect {
                // The cast holds because the item equals the given message of type T.
                @Suppress("UNCHECKED_CAST")
                if (it == message) onReceived(it as T)
            }
        }
    }

    inline fun <reified T : UIMessage> MessageQueue.listen(crossinline onReceived: suspend (T) -> Unit) {
        viewModelScope.launch { messages.collect { if (it is T) onReceived(it) } }
    }

    fun MessageQueue.listenAll(onReceived: suspend (UIMessage) -> Unit) {
        viewModelScope.launch { messages.collect { onReceived(it) } }
    }

    /**
     * The JvmName keeps this from clashing on the JVM with the extension form, which compiles to
     * the same parameters.
     */
    @JvmName("listenAllOf")
    fun listenAll(queue: MessageQueue, onReceived: suspend (UIMessage) -> Unit) = queue.listenAll(onReceived)

    fun <T> Flow<T>.listen(collector: suspend (T)->Unit) {
        listen(viewModelScope, collector)
    }

    @JvmName("listenTo")
    fun <T> listen(flow: Flow<T>, collector: suspend (T) -> Unit) = flow.listen(collector)
}
