/*
 * Binds view_toolbar, a merge layout inflated into a parent. It holds an action button made of a
 * click area, a card, an image, a progress spinner and a label, plus a banner, a navigation image,
 * a search bar, a background banner image, and header and message texts. Unlike the other bindings
 * here, the constructor does the id lookups itself, so bind only wraps the root, and getRoot()
 * returns the parent that received the merged views.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import banner.BannerView;
import com.synotec.source.R;
import com.synotec.source.core.ui.searchBar.SearchBar;

/** View binding of layout view_toolbar (a merge layout: its root is the parent it is inflated into). */
public final class ViewToolbarBinding {
    private final View rootView;
    /**
     * Typed as a plain View, so without a cast only View methods, such as setting a click
     * listener, are available through it.
     */
    public final View actionButtonClickArea;
    public final FrameLayout actionButtonCardView;
    public final ImageView actionButtonImageView;
    public final ProgressBar actionButtonProgressBar;
    public final TextView actionButtonTextView;
    public final BannerView bannerView;
    public final ImageView navigationImageView;
    public final SearchBar searchBar;
    public final ImageView toolbarBackgroundBannerImageView;
    public final TextView toolbarHeaderTextView;
    public final TextView toolbarMessageTextView;

    private ViewToolbarBinding(View rootView) {
        this.rootView = rootView;
        actionButtonClickArea = rootView.findViewById(R.id.actionButtonClickArea);
        actionButtonCardView = rootView.findViewById(R.id.actionButtonCardView);
        actionButtonImageView = rootView.findViewById(R.id.actionButtonImageView);
        actionButtonProgressBar = rootView.findViewById(R.id.actionButtonProgressBar);
        actionButtonTextView = rootView.findViewById(R.id.actionButtonTextView);
        bannerView = rootView.findViewById(R.id.bannerView);
        navigationImageView = rootView.findViewById(R.id.navigationImageView);
        searchBar = rootView.findViewById(R.id.searchBar);
        toolbarBackgroundBannerImageView = rootView.findViewById(R.id.toolbarBackgroundBannerImageView);
        toolbarHeaderTextView = rootView.findViewById(R.id.toolbarHeaderTextView);
        toolbarMessageTextView = rootView.findViewById(R.id.toolbarMessageTextView);
    }

    public View getRoot() {
        return rootView;
    }

    public static ViewToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent must be non-null, because a merge layout can only be inflated into a parent
        // it attaches to, and inflate then returns that parent.
        inflater.inflate(R.layout.view_toolbar, parent);
        return bind(parent);
    }

    public static ViewToolbarBinding bind(View rootView) {
        return new ViewToolbarBinding(rootView);
    }
}
