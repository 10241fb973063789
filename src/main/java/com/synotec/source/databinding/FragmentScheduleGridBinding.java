/*
 * Binds fragment_schedule_grid: a title, a LinearLayout of days and the custom ScheduleGridView,
 * all inside a LinearLayout root and looked up once when bind runs.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.synotec.source.R;
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView;

/** View binding of layout fragment_schedule_grid. */
public final class FragmentScheduleGridBinding {
    private final LinearLayout rootView;
    public final TextView title;
    /**
     * days is a plain LinearLayout, separate from grid, and nothing in this class keeps their
     * contents in step.
     */
    public final LinearLayout days;
    public final ScheduleGridView grid;

    private FragmentScheduleGridBinding(LinearLayout rootView, TextView title, LinearLayout days, ScheduleGridView grid) {
        this.rootView = rootView;
        this.title = title;
        this.days = days;
        this.grid = grid;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentScheduleGridBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_schedule_grid, null, false));
    }

    public static FragmentScheduleGridBinding bind(View rootView) {
        // The root cast requires a LinearLayout, and grid must be a ScheduleGridView, or passing
        // it to the constructor throws ClassCastException.
        return new FragmentScheduleGridBinding((LinearLayout) rootView, rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.days), rootView.findViewById(R.id.grid));
    }
}
