package com.belrelia.sdk.events.ui.venue;

import Ag.a_2;
import Ag.k_2;

/**
 * Zero-argument callback whose target type depends on variant: a VenueDetailsViewModel for 0, a
 * k_2 otherwise.
 */
public final class VenueDetailsSupplier implements a_2 {
    public final int variant;
    public final Object target;

    public VenueDetailsSupplier(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // Ag.a_2
    public final Object invoke() {
        // Any variant other than 0 falls to the default branch, so unknown values never fail here.
        switch (this.variant) {
            case 0:
                return VenueDetailsScreen.reload((VenueDetailsViewModel) this.target);
            default:
                return VenueDetailsScreenKt.loadVenue((k_2) this.target);
        }
    }
}
