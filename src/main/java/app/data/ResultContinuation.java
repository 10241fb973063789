/*
 * Resumes DataLoader.read after a suspension: the resumed value goes into result, label gets its
 * sign bit set, and read is called again with this object.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataLoader owner;

    public ResultContinuation(DataLoader dataLoader, ContinuationImpl completion) {
        super(completion);
        this.owner = dataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(null, this);
    }
}
