/*
 * Suspending step that moves the SyncModel to the target held in scope using the MotionSpec read
 * from stateFlow, then passes model.current() to the optional listener in callback. It returns
 * early when the model's value already equals scope.
 */
package app.delegate

import state.AnimatedFloatProvider

class StateSyncLambda(
    private val scope: Any?,
    private val model: SyncModel,
    private val stateFlow: AnimatedFloatProvider,
    private val callback: AnimatedFloatProvider
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // Nothing to do when the model already holds the target
        val currentState = model.valueState.value
        if (scope == currentState) return

        val stopChannel = stateFlow.value as MotionSpec
        
        model.moveTo(scope, stopChannel)
        
        val listener = callback.value as Function1<Any?, Unit>?
        if (listener != null) {
            val result = model.current()
            listener.invoke(result)
        }
    }
}
