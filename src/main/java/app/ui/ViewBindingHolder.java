package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Holder that takes a View and passes it to RecyclerView.ViewHolder unchanged.
 */
public abstract class ViewBindingHolder extends RecyclerView.ViewHolder {
    public ViewBindingHolder(View view) {
        super(view);
    }
}
