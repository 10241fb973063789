/*
 * Suspended state of ResumeHandler.await: it keeps the handler, the state label and the resumed
 * result, and calls await again with this frame when resumed.
 */
package app.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import handlers.ResumeHandler;

public final class HandlerAwaitState extends ContinuationImpl {
    public ResumeHandler owner;
    public int resumeState;
    public final ResumeHandler machine;
    public Object result;

    public HandlerAwaitState(ResumeHandler sm, ContinuationImpl continuation) {
        super(continuation);
        this.machine = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the frame as resumed; the label bits below it are kept.
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.await(this);
    }
}
