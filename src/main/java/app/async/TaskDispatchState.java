/*
 * Suspended state of DispatchTask.dispatch, accepting any Continuation as its parent. It stores
 * the resumed result, sets resumeState's top bit and calls dispatch with this frame.
 */
package app.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import dispatch.DispatchTask;
import kotlin.coroutines.Continuation;

public final class TaskDispatchState extends ContinuationImpl {
    public final DispatchTask source;
    public int resumeState;
    public Object result;

    public TaskDispatchState(DispatchTask sm, Continuation continuation) {
        super(continuation);
        this.source = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.source.dispatch(this);
    }
}
