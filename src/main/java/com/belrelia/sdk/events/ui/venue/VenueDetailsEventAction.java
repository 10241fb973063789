package com.belrelia.sdk.events.ui.venue;

import Ag.k_2;

import com.belrelia.sdk.shared.models.AXSEvent;

/**
 * Wraps a downstream callback; variant 0 passes it a String lookup, any other variant an AXSEvent.
 */
public final class VenueDetailsEventAction implements k_2 {
    public final int variant;
    public final k_2 callback;

    public VenueDetailsEventAction(int i, k_2 callback) {
        this.variant = i;
        this.callback = callback;
    }

    @Override // Ag.k_2
    public final Object invoke(Object obj) {
        // Casts are unchecked until invoked, so a wrong argument type surfaces only when the
        // action fires.
        switch (this.variant) {
            case 0:
                return VenueDetailsScreenKt.dispatchLookup(this.callback, (String) obj);
            default:
                return VenueDetailsScreenKt.dispatchEvent(this.callback, (AXSEvent) obj);
        }
    }
}
