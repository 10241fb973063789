/*
 * Holds typed references into the activity_new_main layout. inflate builds the tree with no
 * parent, and bind takes the root FrameLayout and the content FragmentContainerView from it.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;
import com.synotec.source.R;

/** View binding of layout activity_new_main. */
public final class ActivityNewMainBinding {
    private final FrameLayout rootView;
    public final FrameLayout olContainer;
    public final FragmentContainerView contentContainer;

    private ActivityNewMainBinding(FrameLayout rootView, FragmentContainerView contentContainer) {
        this.rootView = rootView;
        // olContainer is the root itself, not a child, so both fields point at the same
        // FrameLayout.
        this.olContainer = rootView;
        this.contentContainer = contentContainer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied; the root gets
        // LayoutParams only when it is added to a parent.
        return bind(inflater.inflate(R.layout.activity_new_main, null, false));
    }

    public static ActivityNewMainBinding bind(android.view.View rootView) {
        return new ActivityNewMainBinding((FrameLayout) rootView, rootView.findViewById(R.id.contentContainer));
    }
}
