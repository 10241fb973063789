/*
 * Resume point for PoiMapViewModel.findMatchingPinIds: receiver and items can hold state across
 * suspension, and invokeSuspend stores the resumed value in result, sets labelState's sign bit and
 * calls findMatchingPinIds again with null, false and itself.
 */
package app.maps;

import java.util.List;

public final class LoadPinsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PoiMapViewModel receiver;
    public List items;
    public Object result;
    public int labelState;
    public final PoiMapViewModel this$0;

    public LoadPinsContinuation(PoiMapViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.findMatchingPinIds(null, false, this);
    }
}
