/*
 * Resume point for PoiMapViewModel.loadSelectedIds: invokeSuspend stores the resumed value in
 * result, sets the sign bit of labelState and calls loadSelectedIds again with this continuation.
 */
package app.maps;

public final class LoadFilterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int labelState;
    public Object result;
    public final PoiMapViewModel this$0;

    public LoadFilterContinuation(PoiMapViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.loadSelectedIds(this);
    }
}
