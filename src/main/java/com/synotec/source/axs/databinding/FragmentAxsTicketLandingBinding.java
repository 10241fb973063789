/*
 * Binds the ticket landing layout, a toolbar over a WebView and a proceed button, to typed fields.
 * inflate delegates to bind, which resolves each id once.
 */
package com.synotec.source.axs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import com.synotec.source.axs.R;
import com.synotec.source.core.ui.toolbar.AEGToolbar;

/** View binding of layout fragment_axs_ticket_landing. */
public final class FragmentAxsTicketLandingBinding {
    private final LinearLayout rootView;
    public final AEGToolbar toolbar;
    public final WebView ticketWebview;
    public final Button ticketProceedToTicketmaster;

    private FragmentAxsTicketLandingBinding(LinearLayout rootView, AEGToolbar toolbar, WebView ticketWebview, Button ticketProceedToTicketmaster) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ticketWebview = ticketWebview;
        this.ticketProceedToTicketmaster = ticketProceedToTicketmaster;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAxsTicketLandingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_axs_ticket_landing, null, false));
    }

    public static FragmentAxsTicketLandingBinding bind(View rootView) {
        // Every lookup runs on the root passed in, so bind works on any view tree built from this
        // layout. That includes a tree inflated under a container elsewhere.
        return new FragmentAxsTicketLandingBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.ticket_webview), rootView.findViewById(R.id.ticket_proceed_to_ticketmaster));
    }
}
