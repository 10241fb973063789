/*
 * Binds fragment_lineup_list, the tree of toolbar, weekend bar, search bar, list and fast scroller
 * under a ConstraintLayout root. bind fetches each view by id in the order the constructor takes
 * them, and the constructor only stores them, so each field stays fixed for the life of the
 * binding.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.reddit.indicatorfastscroll.FastScrollerView;
import com.synotec.source.R;
import com.synotec.source.core.ui.searchBar.SearchBar;
import com.synotec.source.core.ui.toolbar.AEGToolbar;
import com.synotec.source.core.ui.weekendBar.WeekendBar;

/** View binding of layout fragment_lineup_list. */
public final class FragmentLineupListBinding {
    private final ConstraintLayout rootView;
    public final AEGToolbar toolbar;
    public final WeekendBar weekendBar;
    public final SearchBar searchBar;
    public final RecyclerView recyclerView;
    public final FastScrollerView fastScroller;

    private FragmentLineupListBinding(ConstraintLayout rootView, AEGToolbar toolbar, WeekendBar weekendBar, SearchBar searchBar,
            RecyclerView recyclerView, FastScrollerView fastScroller) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        // Here the weekend bar is found by the id weekendBar, while FragmentTileMenuBinding finds
        // its WeekendBar by a different id.
        this.weekendBar = weekendBar;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLineupListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_lineup_list, null, false));
    }

    public static FragmentLineupListBinding bind(View rootView) {
        // The ids mix styles (search_bar and recycler_view beside weekendBar). Each string must
        // match the layout exactly, or its field becomes null.
        return new FragmentLineupListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.weekendBar), rootView.findViewById(R.id.search_bar),
                rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.fast_scroller));
    }
}
