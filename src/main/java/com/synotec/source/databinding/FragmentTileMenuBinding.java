/*
 * Binds fragment_tile_menu: a weekend bar, a header bar, a search bar, a list and a fast scroller
 * under a ConstraintLayout root. bind looks each view up from the root and hands them to a
 * constructor that only stores them, so the fields never change after bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.reddit.indicatorfastscroll.FastScrollerView;
import com.synotec.source.R;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.weekendBar.WeekendBar;

/** View binding of layout fragment_tile_menu; weekendBar is the view with id weekend_bar_container. */
public final class FragmentTileMenuBinding {
    private final ConstraintLayout rootView;
    public final WeekendBar weekendBar;
    /**
     * headerBar is typed as a plain ConstraintLayout, so any views inside it are reached through
     * it by id, not through fields of this binding.
     */
    public final ConstraintLayout headerBar;
    public final SearchBar searchBar;
    public final RecyclerView recyclerView;
    public final FastScrollerView fastScroller;

    private FragmentTileMenuBinding(ConstraintLayout rootView, WeekendBar weekendBar, ConstraintLayout headerBar,
            SearchBar searchBar, RecyclerView recyclerView, FastScrollerView fastScroller) {
        this.rootView = rootView;
        this.weekendBar = weekendBar;
        this.headerBar = headerBar;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTileMenuBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_tile_menu, null, false));
    }

    public static FragmentTileMenuBinding bind(View rootView) {
        // The ids must follow the constructor's argument order; a swapped id gives a field the
        // wrong view or throws ClassCastException.
        return new FragmentTileMenuBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.weekend_bar_container),
                rootView.findViewById(R.id.header_bar), rootView.findViewById(R.id.search_bar),
                rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.fast_scroller));
    }
}
