/*
 * Binds view_search_bar, a merge layout whose single looked-up view is the searchInput EditText,
 * found from the parent the layout was merged into.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.synotec.source.R;

/** View binding of layout view_search_bar (a merge layout: its root is the parent it is inflated into). */
public final class ViewSearchBarBinding {
    private final View rootView;
    public final EditText searchInput;

    private ViewSearchBarBinding(View rootView, EditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    public View getRoot() {
        return rootView;
    }

    public static ViewSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Merge inflation attaches the children to parent and returns parent, so bind searches
        // from parent rather than from a new root.
        inflater.inflate(R.layout.view_search_bar, parent);
        return bind(parent);
    }

    public static ViewSearchBarBinding bind(View rootView) {
        return new ViewSearchBarBinding(rootView, rootView.findViewById(R.id.searchInput));
    }
}
