package app.ui;

import U2.o0_2;

import android.view.View;

/**
 * Holder that takes a View and passes it to o0_2 unchanged.
 */
public abstract class ViewBindingHolder extends o0_2 {
    public ViewBindingHolder(View view) {
        super(view);
    }
}
