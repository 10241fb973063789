/*
 * Captures a venue and, when invoked with a navigation object, opens that venue by one of two
 * routes chosen by variant.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.shared.models.AXSVenue;
import com.belrelia.sdk.ui.navigation.AxsNavHostController;

public final class VenueNavigationAction implements Function1<Object, Object> {
    // Selects which navigation call the argument is forwarded to.
    public final int variant;
    public final AXSVenue venue;

    public VenueNavigationAction(AXSVenue venue, int variant) {
        this.variant = variant;
        this.venue = venue;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the variant: an OrderDetailsDirections for 0, and a nav
        // host controller for any other value, so passing the other kind fails with
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return OrderDetailsDirections.navigateToVenue(this.venue, (OrderDetailsDirections) obj);
            default:
                return OrderDetailsDirections.openVenue(this.venue, (AxsNavHostController) obj);
        }
    }
}
