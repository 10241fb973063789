/*
 * Carries the suspended state for CartSyncer.sync: on resumption it stores the delivered value in
 * result and calls sync on the owning syncer, passing itself as the only argument.
 */
package app.coroutine;

import app.sync.CartSyncer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public CartSyncer syncer;
    public final CartSyncer owner;
    public Object result;
    public int label;

    public StateContinuation(CartSyncer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets just the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return owner.sync(this);
    }
}
