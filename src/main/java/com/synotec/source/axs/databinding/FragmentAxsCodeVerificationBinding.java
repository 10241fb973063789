/*
 * Holds direct references to the views of the code verification layout, so a fragment can reach
 * them without repeated lookups. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id once and passes the views to the private constructor. getRoot returns the root
 * LinearLayout, which the fragment installs as its view.
 */
package com.synotec.source.axs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.synotec.source.axs.R;
import com.synotec.source.core.ui.toolbar.AEGToolbar;

/** View binding of layout fragment_axs_code_verification. */
public final class FragmentAxsCodeVerificationBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final AEGToolbar fanToolbarCode;
    public final TextInputLayout txtCodeVerificationEditCode;
    public final TextInputEditText edCodeVerificationEnterCode;
    public final MaterialButton btnCodeVerificationEnter;
    public final MaterialButton btnCodeVerificationAlternateCodeButton;

    private FragmentAxsCodeVerificationBinding(LinearLayout rootView, AEGToolbar fanToolbarCode, TextInputLayout txtCodeVerificationEditCode,
            TextInputEditText edCodeVerificationEnterCode, MaterialButton btnCodeVerificationEnter, MaterialButton btnCodeVerificationAlternateCodeButton) {
        this.rootView = rootView;
        this.fanToolbarCode = fanToolbarCode;
        this.txtCodeVerificationEditCode = txtCodeVerificationEditCode;
        this.edCodeVerificationEnterCode = edCodeVerificationEnterCode;
        this.btnCodeVerificationEnter = btnCodeVerificationEnter;
        this.btnCodeVerificationAlternateCodeButton = btnCodeVerificationAlternateCodeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAxsCodeVerificationBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching. Layout params from a
        // container are therefore not applied, and the caller must add the root itself.
        return bind(inflater.inflate(R.layout.fragment_axs_code_verification, null, false));
    }

    public static FragmentAxsCodeVerificationBinding bind(View rootView) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        // findViewById returns null for a missing id, and that null is stored in the field as it
        // is.
        return new FragmentAxsCodeVerificationBinding((LinearLayout) rootView, rootView.findViewById(R.id.fan_toolbar_code),
                rootView.findViewById(R.id.txt_code_verification_edit_code), rootView.findViewById(R.id.ed_code_verification_enter_code),
                rootView.findViewById(R.id.btn_code_verification_enter), rootView.findViewById(R.id.btn_code_verification_alternate_code_button));
    }
}
