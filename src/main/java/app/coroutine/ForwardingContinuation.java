/*
 * Holds the suspended state of StepProcessor.process: on resumption it records the delivered value
 * and calls process again, passing itself as the only argument.
 */
package app.coroutine;

import app.processing.StepProcessor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardingContinuation extends ContinuationImpl {
    public StepProcessor processor;
    public final StepProcessor owner;
    public Object result;
    public int label;

    public ForwardingContinuation(StepProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
