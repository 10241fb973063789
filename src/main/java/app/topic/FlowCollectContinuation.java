/*
 * Keeps the StreamState and result that ValueCollector.emit holds while suspended; the constructor
 * accepts any Continuation, and invokeSuspend stores the value, sets label's sign bit and
 * re-enters emit.
 */
package app.topic;

import app.collector.ValueCollector;

import app.stream.StreamState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public StreamState flow;
    public Object result;
    public int label;
    public final ValueCollector owner;

    public FlowCollectContinuation(ValueCollector collector, Continuation completion) {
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
