/*
 * Gives typed access to the default popup's views. inflate builds the layout detached; bind casts
 * the root to LinearLayout and looks up the close button, icon, message text and action button by
 * id; the private constructor only stores them.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.synotec.source.R;

/** View binding of layout dialog_default_popup. */
public final class DialogDefaultPopupBinding {
    private final LinearLayout rootView;
    public final ImageButton closeButton;
    public final ImageView iconImageView;
    public final TextView messageTextView;
    public final Button actionButton;

    private DialogDefaultPopupBinding(LinearLayout rootView, ImageButton closeButton, ImageView iconImageView,
            TextView messageTextView, Button actionButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconImageView = iconImageView;
        this.messageTextView = messageTextView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDefaultPopupBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_default_popup, null, false));
    }

    public static DialogDefaultPopupBinding bind(View rootView) {
        // If the root is not a LinearLayout, the cast throws ClassCastException here. An id that
        // is absent from the layout makes findViewById return null, and that null is stored in the
        // field with no check.
        return new DialogDefaultPopupBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.icon_image_view),
                rootView.findViewById(R.id.message_text_view),
                rootView.findViewById(R.id.action_button));
    }
}
