/*
 * Carries the suspended state for ContinuationOwner.lookupPair, with two key slots and a cached
 * owner; on resumption it stores the delivered value and re-enters lookupPair with null for its
 * four other arguments.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairedLookupContinuation extends ContinuationImpl {
    public ContinuationOwner cachedOwner;
    public final ContinuationOwner owner;
    public Object result;
    public String keyA;
    public String keyB;
    public int label;

    public PairedLookupContinuation(ContinuationOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return owner.lookupPair(null, null, null, null, this);
    }
}
