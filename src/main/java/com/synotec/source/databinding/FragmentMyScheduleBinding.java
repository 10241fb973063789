/*
 * Binds fragment_my_schedule: a title and two text views, showList and showGrid, under a
 * LinearLayout root, all found by id when bind runs.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.synotec.source.R;

/** View binding of layout fragment_my_schedule. */
public final class FragmentMyScheduleBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView showList;
    /**
     * showList and showGrid are typed as TextViews, not buttons, and this class sets no click
     * handling on either of them.
     */
    public final TextView showGrid;

    private FragmentMyScheduleBinding(LinearLayout rootView, TextView title, TextView showList, TextView showGrid) {
        this.rootView = rootView;
        this.title = title;
        this.showList = showList;
        this.showGrid = showGrid;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMyScheduleBinding inflate(LayoutInflater inflater) {
        // The returned root is detached, so it has to be added to a container before it is shown.
        return bind(inflater.inflate(R.layout.fragment_my_schedule, null, false));
    }

    public static FragmentMyScheduleBinding bind(View rootView) {
        return new FragmentMyScheduleBinding((LinearLayout) rootView, rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.show_list), rootView.findViewById(R.id.show_grid));
    }
}
