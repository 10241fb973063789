/*
 * Resume point for PoiMapViewModel.toPinUiItem: receiver, location, three strings and labelState
 * can hold state across suspension. invokeSuspend stores the resumed value in result, sets the
 * sign bit of labelState2 rather than labelState, and calls toPinUiItem with two nulls and itself.
 */
package app.maps;

public final class SaveLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PoiMapViewModel receiver;
    public PinLocation location;
    public String item;
    public String item2;
    public String item3;
    public int labelState;
    public int labelState2;
    public java.lang.Object result;
    public final PoiMapViewModel this$0;

    public SaveLocationContinuation(PoiMapViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.labelState2 |= Integer.MIN_VALUE;
        return this.this$0.toPinUiItem(null, null, this);
    }
}
