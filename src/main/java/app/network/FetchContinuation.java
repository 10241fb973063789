/*
 * Resume frame for NetworkRepository.fetch: on resume it stores the result, sets the sign bit of
 * label and calls fetch with the repository, null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import support.FetchState;

public final class FetchContinuation extends ContinuationImpl {
    public NetworkRepository L$0;
    public FetchState L$1;
    public Object result;
    public int label;
    public final NetworkRepository repository;

    public FetchContinuation(NetworkRepository networkRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = networkRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label survive, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return NetworkRepository.fetch(this.repository, null, this);
    }
}
