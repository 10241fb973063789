/*
 * Resume point for the static CategoryLocationBuilder.buildCategory: invokeSuspend keeps the
 * resumed value in labelState, sets the sign bit of labelState2 and calls buildCategory with the
 * saved builder, 0, false and itself.
 */
package app.maps;

public final class LoadItemsContinuation extends sg.c_2 {
    public java.lang.Object result;
    public c1.C_2 item;
    public boolean item3;
    public java.lang.Object labelState;
    public int labelState2;
    public final CategoryLocationBuilder this$0;

    public LoadItemsContinuation(CategoryLocationBuilder builder, sg.c_2 completion) {
        super(completion);
        this.this$0 = builder;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.labelState = obj;
        this.labelState2 |= Integer.MIN_VALUE;
        return CategoryLocationBuilder.buildCategory(this.this$0, 0, false, this);
    }
}
