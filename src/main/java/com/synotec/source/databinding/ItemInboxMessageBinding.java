/*
 * Binds one inbox row from item_inbox_message: a title, a text and a delete button in a
 * LinearLayout. Each row is inflated with its list as the parent and gets its own binding.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.synotec.source.R;

/** View binding of layout item_inbox_message. */
public final class ItemInboxMessageBinding {
    private final LinearLayout rootView;
    public final TextView inboxTitle;
    public final TextView inboxText;
    /**
     * inboxDelete is a Button inside the row, so its clicks are separate from clicks on the row
     * itself.
     */
    public final Button inboxDelete;

    private ItemInboxMessageBinding(LinearLayout rootView, TextView inboxTitle, TextView inboxText, Button inboxDelete) {
        this.rootView = rootView;
        this.inboxTitle = inboxTitle;
        this.inboxText = inboxText;
        this.inboxDelete = inboxDelete;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemInboxMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A RecyclerView row is normally inflated with the RecyclerView as parent and
        // attachToParent false. inflate then returns the row itself, and bind's LinearLayout cast
        // holds.
        return bind(inflater.inflate(R.layout.item_inbox_message, parent, attachToParent));
    }

    public static ItemInboxMessageBinding bind(View rootView) {
        return new ItemInboxMessageBinding((LinearLayout) rootView, rootView.findViewById(R.id.inboxTitle),
                rootView.findViewById(R.id.inboxText), rootView.findViewById(R.id.inboxDelete));
    }
}
