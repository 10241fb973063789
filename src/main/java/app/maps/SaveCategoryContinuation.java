/*
 * Resume point for PoiMapViewModel.filterBySavedSearch: categories can hold state across
 * suspension, and invokeSuspend stores the resumed value in result, sets the sign bit of
 * labelState and calls filterBySavedSearch again with null and itself.
 */
package app.maps;

import java.util.List;

public final class SaveCategoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List categories;
    public int labelState;
    public final PoiMapViewModel this$0;
    public java.lang.Object result;

    public SaveCategoryContinuation(PoiMapViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.filterBySavedSearch(null, this);
    }
}
