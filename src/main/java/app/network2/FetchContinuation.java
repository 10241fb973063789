/*
 * Stores the context, fetcher, name and result that Fetcher.fetch keeps across a suspension; on
 * resumption it records the value, sets label's sign bit and re-enters fetch with two nulls before
 * itself.
 */
package app.network2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public Fetcher source;
    public String name;
    public int label;
    public final Fetcher owner;

    public FetchContinuation(Fetcher fetcher, ContinuationImpl completion) {
        super(completion);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
