package com.belrelia.sdk.ui.base

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A base ViewModel that creates and holds UI states in the form of a state flow ([MutableStateFlow]).
 */
abstract class BaseViewModel<State : UIState, Event : UIEvent, Effect : UIEffect> :
    BaseStatelessViewModel<Event, Effect>() {

    abstract fun createInitialState(): State

    /**
     * The state flow is built on first access, so createInitialState can use properties the
     * subclass initialises.
     */
    private val stateDelegate by lazy {
        MutableStateFlow(
            createInitialState(),
        )
    }

    val state: MutableStateFlow<State>
        get() = stateDelegate

    /**
     * The current state of the ViewModel. This is a convenience property that returns the value of the [state].
     */
    val currentState: State
        get() = state.value

    /**
     * A function that resets the state to the initial state.
     */
    fun resetState() {
        // Each reset calls createInitialState again, so it must return a fresh value rather than
        // mutate a shared one.
        setState { createInitialState() }
    }

    /**
     * A function that sets the state of the ViewModel.
     * @param block The block that will be invoked to set the new state.
     */
    fun setState(block: State.() -> State) {
        // The block receives the current state and must return a new instance; mutating the
        // receiver would make the equality check below see no change.
        val newState = block(state.value)
        // Equal states are not written again, so collectors are not woken for updates that change
        // nothing.
        if (newState != state.value) {
            state.value = newState
        }
    }
}
