/*
 * Suspended state of ResumeTarget.sync: it keeps the target, state label and resumed result, sets
 * the top bit of resumeState and calls sync again on resume.
 */
package app.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TargetSyncState extends ContinuationImpl {
    public ResumeTarget owner;
    public int resumeState;
    public final ResumeTarget machine;
    public Object result;

    public TargetSyncState(ResumeTarget sm, ContinuationImpl continuation) {
        super(continuation);
        this.machine = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.sync(this);
    }
}
