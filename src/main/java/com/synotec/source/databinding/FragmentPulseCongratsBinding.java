/*
 * Binds fragment_pulse_congrats: a toolbar and a continue button under a LinearLayout root,
 * fetched by id once in bind.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.synotec.source.R;
import com.synotec.source.core.ui.toolbar.AEGToolbar;

/** View binding of layout fragment_pulse_congrats. */
public final class FragmentPulseCongratsBinding {
    private final LinearLayout rootView;
    public final AEGToolbar toolbar;
    public final Button continueButton;

    private FragmentPulseCongratsBinding(LinearLayout rootView, AEGToolbar toolbar, Button continueButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.continueButton = continueButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPulseCongratsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_pulse_congrats, null, false));
    }

    public static FragmentPulseCongratsBinding bind(View rootView) {
        // The button id is the camel-case continueButton, while the toolbar id is toolbar. Each
        // string must match the layout's id, or findViewById returns null and the field is null.
        return new FragmentPulseCongratsBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.continueButton));
    }
}
