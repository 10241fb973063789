package com.belrelia.sdk.events.ui.venue;

import Ag.a_2;
import Ag.k_2;

import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.shared.models.AXSVenue;

/**
 * Deferred call binding a callback to one argument fixed at construction; the argument must be an
 * AXSEvent for variant 0 and an AXSVenue otherwise.
 */
public final class VenueDetailsDeferred implements a_2 {
    public final int variant;
    public final k_2 callback;
    public final Object argument;

    public VenueDetailsDeferred(k_2 callback, Object obj, int i) {
        this.variant = i;
        this.callback = callback;
        this.argument = obj;
    }

    @Override // Ag.a_2
    public final Object invoke() {
        // The cast happens on each invoke, not at construction, so a wrong argument type fails
        // late.
        switch (this.variant) {
            case 0:
                return VenueDetailsScreenKt.loadUpcoming(this.callback, (AXSEvent) this.argument);
            default:
                return VenueDetailsScreenKt.loadVenueDetails(this.callback, (AXSVenue) this.argument);
        }
    }
}
