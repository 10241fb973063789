/*
 * Binds fragment_toggle_menu: a header frame, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root, found by id once in bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.synotec.source.R;

/** View binding of layout fragment_toggle_menu; viewPager is the pager with id menu_tabs_view_pager. */
public final class FragmentToggleMenuBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout header;
    public final TabLayout tabs;
    /**
     * tabs and viewPager are separate views, and nothing in this binding links them, so the tabs
     * follow the pages only after a caller connects the two.
     */
    public final ViewPager2 viewPager;

    private FragmentToggleMenuBinding(ConstraintLayout rootView, FrameLayout header, TabLayout tabs, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.header = header;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentToggleMenuBinding inflate(LayoutInflater inflater) {
        // This is detached inflation, so the root has no parent until a caller adds it.
        return bind(inflater.inflate(R.layout.fragment_toggle_menu, null, false));
    }

    public static FragmentToggleMenuBinding bind(View rootView) {
        return new FragmentToggleMenuBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.tabs), rootView.findViewById(R.id.menu_tabs_view_pager));
    }
}
