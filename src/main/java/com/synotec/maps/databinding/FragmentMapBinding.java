package com.synotec.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.synotec.maps.R;
import shared.ItemHeaderView;

/** View binding of layout fragment_map. */
public final class FragmentMapBinding {
    private final LinearLayout rootView;
    public final ItemHeaderView headerView;
    public final FrameLayout mapContainer;
    public final SubsamplingScaleImageView mapView;
    public final ImageView zoomInArrowListener;
    public final ImageView zoomOutArrowListener;

    private FragmentMapBinding(LinearLayout rootView, ItemHeaderView headerView, FrameLayout mapContainer,
            SubsamplingScaleImageView mapView, ImageView zoomInArrowListener, ImageView zoomOutArrowListener) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.zoomInArrowListener = zoomInArrowListener;
        this.zoomOutArrowListener = zoomOutArrowListener;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_map, null, false));
    }

    public static FragmentMapBinding bind(View rootView) {
        return new FragmentMapBinding((LinearLayout) rootView, rootView.findViewById(R.id.headerView),
                rootView.findViewById(R.id.mapContainer), rootView.findViewById(R.id.mapView),
                rootView.findViewById(R.id.zoomInArrowListener), rootView.findViewById(R.id.zoomOutArrowListener));
    }
}
