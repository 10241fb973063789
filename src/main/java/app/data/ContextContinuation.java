/*
 * Holds the context, loader and result that DataLoader.load keeps across a suspension, and on
 * resumption re-enters load with null as its first argument.
 */
package app.data;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public DataLoader store;
    public int label;
    public final DataLoader owner;

    public ContextContinuation(DataLoader dataLoader, ContinuationImpl completion) {
        super(completion);
        this.owner = dataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
