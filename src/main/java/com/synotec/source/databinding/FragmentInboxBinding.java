/*
 * Binds fragment_inbox, whose root is itself the RecyclerView, so bind needs no id lookup and
 * recyclerView and getRoot() return the same view.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.synotec.source.R;

/** View binding of layout fragment_inbox. */
public final class FragmentInboxBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private FragmentInboxBinding(RecyclerView rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // InboxFragment passes false for attachToParent, so inflate returns the new RecyclerView,
        // and the fragment manager adds it to the container after onCreateView.
        return bind(inflater.inflate(R.layout.fragment_inbox, parent, attachToParent));
    }

    public static FragmentInboxBinding bind(View rootView) {
        return new FragmentInboxBinding((RecyclerView) rootView);
    }
}
