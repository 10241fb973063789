/*
 * Carries ResumeTask.run's state across a suspension; on resumption it stores the incoming value,
 * flags label and re-enters run with itself.
 */
package app.continuation;

import app.resume.ResumeTask;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResumeTask owner;

    public ResumeContinuation(ResumeTask resumeTask, ContinuationImpl completion) {
        super(completion);
        this.owner = resumeTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set and the low bits are kept, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
