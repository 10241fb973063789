/*
 * Binds fragment_my_schedule_list, a ScrollView root whose one looked-up descendant is the
 * LinearLayout myScheduleList.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.synotec.source.R;

/** View binding of layout fragment_my_schedule_list. */
public final class FragmentMyScheduleListBinding {
    private final ScrollView rootView;
    /**
     * myScheduleList is found under the ScrollView, so views added to it scroll together with the
     * root's content.
     */
    public final LinearLayout myScheduleList;

    private FragmentMyScheduleListBinding(ScrollView rootView, LinearLayout myScheduleList) {
        this.rootView = rootView;
        this.myScheduleList = myScheduleList;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentMyScheduleListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_my_schedule_list, null, false));
    }

    public static FragmentMyScheduleListBinding bind(View rootView) {
        // The cast to ScrollView throws ClassCastException if the layout's root is of another
        // type.
        return new FragmentMyScheduleListBinding((ScrollView) rootView, rootView.findViewById(R.id.my_schedule_list));
    }
}
