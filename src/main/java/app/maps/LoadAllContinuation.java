/*
 * Resume point for PoiMapViewModel.buildUiState, whose receiver, options, lists and result fields
 * can hold that method's values across suspension. invokeSuspend keeps the resumed value in
 * labelState, sets the sign bit of labelState2 and calls buildUiState again with four nulls and
 * itself.
 */
package app.maps;

import mapsui.MapsOptions;

import java.util.ArrayList;
import java.util.List;

public final class LoadAllContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PoiMapViewModel receiver;
    public MapsOptions item;
    public List categories;
    public List filters;
    public List items;
    public List items2;
    public List selected;
    public ArrayList result;
    public Object labelState;
    public int labelState2;
    public final PoiMapViewModel this$0;

    public LoadAllContinuation(PoiMapViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.labelState = obj;
        this.labelState2 |= Integer.MIN_VALUE;
        return this.this$0.buildUiState(null, null, null, null, this);
    }
}
