/*
 * Holds two shared event flows, actions and results, and launches actions on the main dispatcher
 * in a caller's scope. Each flow replays nothing to new collectors and buffers up to seven events;
 * once full, emitters suspend until collectors catch up.
 */
package app.session2;

import dispatch.DispatcherProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.functions.Function0;


public final class SessionEventHub {

    public final MutableSharedFlow<Object> actions = SharedFlowKt.MutableSharedFlow(0, 7, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> results = SharedFlowKt.MutableSharedFlow(0, 7, BufferOverflow.SUSPEND);

    public SessionEventHub(DispatcherProvider dependencies) {}

    public final void launchAction(CoroutineScope scope, Function0<Object> action) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The action runs inside LaunchActionLambda, scheduled at once on Main within the given
        // scope.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LaunchActionLambda(this, action, null));
    }
}
