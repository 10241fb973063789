/*
 * Binds one AXSEvent and routes it with the invocation argument: variant 0 calls
 * VenueDetailsDirections.openEventDetails with an AxsNavHostController, any other variant calls
 * VenueDetailsScreenKt.navigateToEvent with a VenueDetailsDirections.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.ui.navigation.AxsNavHostController;

public final class VenueDetailsNavigation implements Function1<Object, Object> {
    public final int variant;
    public final AXSEvent event;

    public VenueDetailsNavigation(AXSEvent event, int i) {
        this.variant = i;
        this.event = event;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The expected argument type changes with the branch, so the caller must supply the one
        // matching variant.
        switch (this.variant) {
            case 0:
                return VenueDetailsDirections.openEventDetails(this.event, (AxsNavHostController) obj);
            default:
                return VenueDetailsScreenKt.navigateToEvent(this.event, (VenueDetailsDirections) obj);
        }
    }
}
