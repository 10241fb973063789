/*
 * Suspended state of ResumeSource.refresh: it keeps the state label, the resumed result and a
 * firstResult slot across suspension, and calls refresh again with this frame when resumed.
 */
package app.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceRefreshState extends ContinuationImpl {
    public int resumeState;
    public final ResumeSource machine;
    public Object result;
    public Object firstResult;

    public SourceRefreshState(ResumeSource sm, ContinuationImpl continuation) {
        super(continuation);
        this.machine = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.refresh(this);
    }
}
