/*
 * Carries the suspended state for LoadSource.load, with a cached owner slot that this class leaves
 * unset; on resumption it stores the delivered value and calls load again with two nulls and
 * itself.
 */
package app.coroutine;

import app.loading.LoadSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrappedLoadContinuation extends ContinuationImpl {
    public final LoadSource owner;
    public Object result;
    public int label;
    public LoadSource cachedOwner;

    public WrappedLoadContinuation(LoadSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set here.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, null, this);
    }
}
