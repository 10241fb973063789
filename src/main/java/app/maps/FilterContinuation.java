/*
 * Resume point for CategoryLocationBuilder.buildLocations, whose public item fields can hold that
 * method's values across suspension; invokeSuspend keeps the resumed value in labelState, sets the
 * sign bit of labelState2 and calls buildLocations again with null, false and itself.
 */
package app.maps;

import com.synotec.presents.data.model.Item;

import java.util.Collection;
import java.util.Iterator;

public final class FilterContinuation extends sg.c_2 {
    public Item item;
    public Item item2;
    public Iterator item3;
    public Collection item4;
    public Item item5;
    public CategoryLocationBuilder item6;
    public c1.G_2 item7;
    public boolean item8;
    public java.lang.Object labelState;
    public int labelState2;
    public final CategoryLocationBuilder this$0;

    public FilterContinuation(CategoryLocationBuilder builder, sg.c_2 completion) {
        super(completion);
        this.this$0 = builder;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.labelState = obj;
        this.labelState2 |= Integer.MIN_VALUE;
        return this.this$0.buildLocations(null, false, this);
    }
}
