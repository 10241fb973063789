package app.session2;

import config.SessionDependencies;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import coroutines.DispatcherRegistry;

import dispatch.MainDispatcherHolder;

import flows.SharedEventFlow;
import flows.SharedFlows;

import functions.ActionCallback;

import scheduling.DefaultScheduler;

public final class SessionEventHub {

    /**
     * Both flows keep no replay and buffer up to 7 extra events, so a subscriber that joins late
     * sees none of the earlier emissions.
     */
    public final SharedEventFlow actions = SharedFlows.create(0, 7, null);
    public final SharedEventFlow results = SharedFlows.create(0, 7, null);

    public SessionEventHub(SessionDependencies dependencies) {}

    public final void launchAction(CoroutineScope scope, ActionCallback action) {
        DefaultScheduler dispatcher = DispatcherRegistry.defaultScheduler;
        // The action runs on the main dispatcher; the default scheduler read just above is not
        // passed to the launch.
        CoroutineLauncher.launch(scope, MainDispatcherHolder.dispatcher, null, new LaunchActionLambda(this, action, null), 2);
    }
}
