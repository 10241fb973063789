/*
 * Gives the email verification screen typed access to its toolbar, its title and prompt texts, the
 * email input and its layout, and two buttons. Callers get an instance from inflate, or from bind
 * with a view they already inflated. Both end in one findViewById per field, and the fields never
 * change after that.
 */
package com.synotec.source.axs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.synotec.source.axs.R;
import com.synotec.source.core.ui.toolbar.AEGToolbar;

/** View binding of layout fragment_axs_email_verification. */
public final class FragmentAxsEmailVerificationBinding {
    /**
     * Kept private and exposed only through getRoot, so callers cannot replace the root.
     */
    private final LinearLayout rootView;
    public final AEGToolbar topLayoutEmail;
    public final TextView txtTitleEnterEmail;
    public final TextView txtCaptionSignInPrompt;
    /**
     * Typed as a plain TextView. The editable field is txtEdit.
     */
    public final TextView txtInputEmailEdit;
    public final TextInputLayout txtInputLayoutEmail;
    public final TextInputEditText txtEdit;
    public final MaterialButton btnEnterButton;
    public final MaterialButton btnAlternateButton;

    private FragmentAxsEmailVerificationBinding(LinearLayout rootView, AEGToolbar topLayoutEmail, TextView txtTitleEnterEmail,
            TextView txtCaptionSignInPrompt, TextView txtInputEmailEdit, TextInputLayout txtInputLayoutEmail, TextInputEditText txtEdit,
            MaterialButton btnEnterButton, MaterialButton btnAlternateButton) {
        this.rootView = rootView;
        this.topLayoutEmail = topLayoutEmail;
        this.txtTitleEnterEmail = txtTitleEnterEmail;
        this.txtCaptionSignInPrompt = txtCaptionSignInPrompt;
        this.txtInputEmailEdit = txtInputEmailEdit;
        this.txtInputLayoutEmail = txtInputLayoutEmail;
        this.txtEdit = txtEdit;
        this.btnEnterButton = btnEnterButton;
        this.btnAlternateButton = btnAlternateButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAxsEmailVerificationBinding inflate(LayoutInflater inflater) {
        // Passing null with attachToRoot false returns the inflated root itself rather than a
        // parent, detached from any container.
        return bind(inflater.inflate(R.layout.fragment_axs_email_verification, null, false));
    }

    public static FragmentAxsEmailVerificationBinding bind(View rootView) {
        // Ids are matched to constructor parameters by position, so the order here must follow the
        // constructor's. The root must be a LinearLayout or the cast throws.
        return new FragmentAxsEmailVerificationBinding((LinearLayout) rootView, rootView.findViewById(R.id.top_layout_email),
                rootView.findViewById(R.id.txt_title_enter_email), rootView.findViewById(R.id.txt_caption_sign_in_prompt),
                rootView.findViewById(R.id.txt_input_email_edit), rootView.findViewById(R.id.txt_input_layout_email),
                rootView.findViewById(R.id.txt_edit), rootView.findViewById(R.id.btn_enter_button), rootView.findViewById(R.id.btn_alternate_button));
    }
}
