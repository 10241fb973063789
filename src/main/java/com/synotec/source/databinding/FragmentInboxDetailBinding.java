/*
 * Binds fragment_inbox_detail, a LinearLayout that holds a title, a body text and a call-to-action
 * button. The caller supplies the parent and the attach flag, so the root can take its
 * LayoutParams from that parent.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.synotec.source.R;

/** View binding of layout fragment_inbox_detail. */
public final class FragmentInboxDetailBinding {
    private final LinearLayout rootView;
    public final TextView inboxTitle;
    public final TextView inboxText;
    public final Button inboxCta;

    private FragmentInboxDetailBinding(LinearLayout rootView, TextView inboxTitle, TextView inboxText, Button inboxCta) {
        this.rootView = rootView;
        this.inboxTitle = inboxTitle;
        this.inboxText = inboxText;
        this.inboxCta = inboxCta;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInboxDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout_ attributes become LayoutParams of that parent
        // even when attachToParent is false. With false, the returned view is the new LinearLayout
        // that bind casts.
        return bind(inflater.inflate(R.layout.fragment_inbox_detail, parent, attachToParent));
    }

    public static FragmentInboxDetailBinding bind(View rootView) {
        return new FragmentInboxDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.inboxTitle),
                rootView.findViewById(R.id.inboxText), rootView.findViewById(R.id.inboxCta));
    }
}
