/*
 * Suspended state of ResumeTarget.open. Here the final owner field holds the target that open is
 * called on when the frame resumes, with resumeState's top bit set.
 */
package app.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TargetOpenState extends ContinuationImpl {
    public final ResumeTarget owner;
    public int resumeState;
    public Object result;

    public TargetOpenState(ResumeTarget sm, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.open(this);
    }
}
