package com.belrelia.sdk.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A base ViewModel that lazily creates its UI state.
 */
abstract class BaseFlowViewModel<State : UIState, Event : UIEvent, Effect : UIEffect> :
    BaseStatelessViewModel<Event, Effect>() {

    /**
     * Called once, on first access to state, so it must not rely on anything set up later in a
     * subclass.
     */
    abstract fun createInitialState(): State

    private val stateDelegate by lazy {
        createInitialState()
    }

    val state: State
        get() = stateDelegate

    /**
     * A function that creates a [StateFlow] from this [Flow] in the view model's scope.
     * @param initial The initial value of the [StateFlow].
     * @return A [StateFlow] with the initial value.
     */
    fun <T> Flow<T>.asStateFlow(initial: T): StateFlow<T> {
        // The flow is collected in the view model's scope and holds initial until the first
        // emission.
        return stateIn(viewModelScope, SharingStarted.Lazily, initial)
    }
}
