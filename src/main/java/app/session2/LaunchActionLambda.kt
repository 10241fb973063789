/*
 * Implements a suspend function type by hand: invoking it collects the hub's actions flow and
 * calls the action once per event.
 */
package app.session2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Runs the action for every event sent to the hub's actions, until the launching scope ends.
 * The completion argument is always null: the launch supplies its own.
 */
class LaunchActionLambda(
    private val hub: SessionEventHub,
    private val action: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The action's return value is discarded, and collect suspends for as long as the flow
        // keeps emitting.
        hub.actions.onEach { action.invoke() }.collect()
    }
}
