/*
 * Carries the suspended state for ContinuationOwner.lookupValue with no extra slots; on resumption
 * it stores the delivered value and calls lookupValue again, passing null for three arguments and
 * itself last.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleStepContinuation extends ContinuationImpl {
    public final ContinuationOwner owner;
    public Object result;
    public int label;

    public SingleStepContinuation(ContinuationOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the lower bits of label stay intact.
        this.label |= Integer.MIN_VALUE;
        return owner.lookupValue(null, null, null, this);
    }
}
