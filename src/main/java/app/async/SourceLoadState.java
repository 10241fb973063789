/*
 * Suspended state of ResumeSource.load: it stores the source, the state label, the resumed result
 * and a PendingCall kept across suspension, then calls load again with itself.
 */
package app.async;

import calls.PendingCall;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceLoadState extends ContinuationImpl {
    public ResumeSource owner;
    public int resumeState;
    public final ResumeSource machine;
    public Object result;
    public PendingCall pendingCall;

    public SourceLoadState(ResumeSource sm, ContinuationImpl continuation) {
        super(continuation);
        this.machine = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the frame as resumed; the label bits below it are kept.
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.load(this);
    }
}
