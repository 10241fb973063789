/*
 * Binds fragment_topic_subscription: a SubscriptionHeaderView, a progress indicator, a list and an
 * action button in a LinearLayout root. bind resolves each view by id once and the constructor
 * stores them, so callers reach them as final fields.
 */
package com.synotec.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.synotec.source.R;
import subscription.SubscriptionHeaderView;

/** View binding of layout fragment_topic_subscription. */
public final class FragmentTopicSubscriptionBinding {
    private final LinearLayout rootView;
    public final SubscriptionHeaderView headerView;
    /**
     * Nothing in this class shows or hides progressIndicator; the user of the binding sets its
     * visibility.
     */
    public final ProgressBar progressIndicator;
    public final RecyclerView recyclerView;
    public final Button actionButton;

    private FragmentTopicSubscriptionBinding(LinearLayout rootView, SubscriptionHeaderView headerView, ProgressBar progressIndicator,
            RecyclerView recyclerView, Button actionButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTopicSubscriptionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_topic_subscription, null, false));
    }

    public static FragmentTopicSubscriptionBinding bind(View rootView) {
        // The ids here are camel case (headerView, recyclerView), unlike the snake_case ids in the
        // menu bindings. Each lookup needs the exact name, or its field is null.
        return new FragmentTopicSubscriptionBinding((LinearLayout) rootView, rootView.findViewById(R.id.headerView),
                rootView.findViewById(R.id.progressIndicator), rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.actionButton));
    }
}
