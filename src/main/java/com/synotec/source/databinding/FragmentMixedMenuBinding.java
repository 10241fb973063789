/*
 * Binds fragment_mixed_menu: a toolbar, a search bar, a list and a progress bar under a
 * ConstraintLayout root, looked up once in bind so that callers reach them as fields.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.synotec.source.R;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;

/** View binding of layout fragment_mixed_menu. */
public final class FragmentMixedMenuBinding {
    private final ConstraintLayout rootView;
    public final AEGToolbar toolbar;
    public final SearchBar searchBar;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private FragmentMixedMenuBinding(ConstraintLayout rootView, AEGToolbar toolbar, SearchBar searchBar,
            RecyclerView recyclerView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMixedMenuBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, the root is not attached, and its layout_ attributes take
        // effect only once a container adds it.
        return bind(inflater.inflate(R.layout.fragment_mixed_menu, null, false));
    }

    public static FragmentMixedMenuBinding bind(View rootView) {
        // The ids are looked up from the root in the order of the constructor's arguments. A view
        // of the wrong type throws ClassCastException when it is passed in.
        return new FragmentMixedMenuBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.search_bar), rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.progress_bar));
    }
}
