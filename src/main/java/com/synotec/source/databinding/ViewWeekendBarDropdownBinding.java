/*
 * Binds view_weekend_bar_dropdown, a LinearLayout with a header text, a divider view and a
 * ListView, all found by id once in bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.synotec.source.R;

/** View binding of layout view_weekend_bar_dropdown. */
public final class ViewWeekendBarDropdownBinding {
    private final LinearLayout rootView;
    public final TextView header;
    public final View divider;
    public final ListView list;

    private ViewWeekendBarDropdownBinding(LinearLayout rootView, TextView header, View divider, ListView list) {
        this.rootView = rootView;
        this.header = header;
        this.divider = divider;
        this.list = list;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewWeekendBarDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attach set to false gives the root LayoutParams from
        // parent while still returning the new LinearLayout, which bind needs; attaching here
        // would return parent instead.
        View root = inflater.inflate(R.layout.view_weekend_bar_dropdown, parent, false);
        if (attachToParent) {
            // addView appends the root as parent's last child, so parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewWeekendBarDropdownBinding bind(View rootView) {
        return new ViewWeekendBarDropdownBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.divider),
                rootView.findViewById(R.id.list));
    }
}
