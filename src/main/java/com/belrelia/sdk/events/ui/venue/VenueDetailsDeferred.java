/*
 * Defers a call until invoked with no arguments, then passes the stored callback and argument to
 * VenueDetailsScreenKt: loadUpcoming with the argument cast to AXSEvent when variant is 0,
 * loadVenueDetails with it cast to AXSVenue otherwise.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.shared.models.AXSEvent;
import com.belrelia.sdk.shared.models.AXSVenue;

public final class VenueDetailsDeferred implements Function0<Object> {
    public final int variant;
    public final Function1<Object, Object> callback;
    /**
     * Stored unchecked as Object, so a type that does not match the branch chosen by variant fails
     * only when invoke runs.
     */
    public final Object argument;

    public VenueDetailsDeferred(Function1<Object, Object> callback, Object obj, int i) {
        this.variant = i;
        this.callback = callback;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return VenueDetailsScreenKt.loadUpcoming(this.callback, (AXSEvent) this.argument);
            default:
                return VenueDetailsScreenKt.loadVenueDetails(this.callback, (AXSVenue) this.argument);
        }
    }
}
