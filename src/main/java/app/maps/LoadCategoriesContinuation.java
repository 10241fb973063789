/*
 * Resume point for PoiMapViewModel.ensureDefaultCategories: categories can hold state across
 * suspension and result receives the resumed value, and invokeSuspend sets the sign bit of
 * labelState before calling ensureDefaultCategories again with itself.
 */
package app.maps;

public final class LoadCategoriesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object categories;
    public int labelState;
    public final PoiMapViewModel this$0;
    public java.lang.Object result;

    public LoadCategoriesContinuation(PoiMapViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.ensureDefaultCategories(this);
    }
}
