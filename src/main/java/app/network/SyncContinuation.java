/*
 * Resume frame for NetworkRepository.sync: on resume it stores the result, sets the sign bit of
 * label and calls sync with the repository, three nulls and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final NetworkRepository repository;

    public SyncContinuation(NetworkRepository networkRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = networkRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label survive, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return NetworkRepository.sync(this.repository, null, null, null, this);
    }
}
