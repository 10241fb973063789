/*
 * Keeps ResultCollector.emit's result and label between suspensions; invokeSuspend saves the
 * incoming value, sets label's sign bit and calls emit again with null as its first argument.
 */
package app.emit;

import app.flow.ResultCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultCollector owner;

    public EmitContinuation(ResultCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
