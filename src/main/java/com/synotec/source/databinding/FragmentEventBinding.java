/*
 * Wraps the fragment_event layout: a toolbar, a progress bar and a web view under a
 * ConstraintLayout root. They are found by id once, when bind runs, so later access is only a
 * field read.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.synotec.source.R;
import com.synotec.source.core.ui.toolbar.AEGToolbar;

/** View binding of layout fragment_event. */
public final class FragmentEventBinding {
    private final ConstraintLayout rootView;
    public final AEGToolbar toolbar;
    public final ProgressBar pb;
    public final WebView wv;

    private FragmentEventBinding(ConstraintLayout rootView, AEGToolbar toolbar, ProgressBar pb, WebView wv) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pb = pb;
        this.wv = wv;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEventBinding inflate(LayoutInflater inflater) {
        // The tree is built with no parent and is not attached, so the caller has to add getRoot()
        // to its container, for example by returning it from onCreateView.
        return bind(inflater.inflate(R.layout.fragment_event, null, false));
    }

    public static FragmentEventBinding bind(View rootView) {
        return new FragmentEventBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.pb), rootView.findViewById(R.id.wv));
    }
}
