package com.belrelia.sdk.ui.base

import androidx.lifecycle.q0_2
import ci.C0_2
import ci.i_2
import ci.u0_2
import ci.u_2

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
     * A function that creates a [C0_2] from this [i_2] in the view model's scope.
     * @param initial The initial value of the [C0_2].
     * @return A [C0_2] with the initial value.
     */
    fun <T> i_2<T>.asStateFlow(initial: T): C0_2<T> {
        // The flow is collected in the view model's scope and holds initial until the first
        // emission.
        return u_2.y(this, q0_2.l(this@BaseFlowViewModel), u0_2.b, initial)
    }
}
