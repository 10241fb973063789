/*
 * Binds view_no_content_message, whose children (an up-arrow image plus title and subtitle texts)
 * are merged straight into a given parent.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.synotec.source.R;

/** View binding of layout view_no_content_message (a merge layout: root is its parent). */
public final class ViewNoContentMessageBinding {
    private final View rootView;
    public final ImageView arrowUpImageView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;

    private ViewNoContentMessageBinding(View rootView, ImageView arrowUpImageView, TextView titleTextView,
            TextView subtitleTextView) {
        this.rootView = rootView;
        this.arrowUpImageView = arrowUpImageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ViewNoContentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent and no attach flag, inflate adds the merged children directly to
        // parent. A merge layout cannot be inflated without a parent to attach to.
        inflater.inflate(R.layout.view_no_content_message, parent);
        // The ids are then searched from parent. If parent already holds another view with the
        // same id, findViewById returns the first one it meets in the tree.
        return bind(parent);
    }

    public static ViewNoContentMessageBinding bind(View rootView) {
        return new ViewNoContentMessageBinding(rootView,
                rootView.findViewById(R.id.arrow_up_image_view),
                rootView.findViewById(R.id.title_text_view),
                rootView.findViewById(R.id.subtitle_text_view));
    }
}
