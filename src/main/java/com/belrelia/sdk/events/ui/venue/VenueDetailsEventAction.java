/*
 * Wraps a callback and, on each invocation, passes it with the argument to VenueDetailsScreenKt:
 * dispatchLookup with the argument cast to String for variant 0, dispatchEvent with it cast to
 * AXSEvent for any other variant.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.shared.models.AXSEvent;

public final class VenueDetailsEventAction implements Function1<Object, Object> {
    public final int variant;
    public final Function1<Object, Object> callback;

    public VenueDetailsEventAction(int i, Function1<Object, Object> callback) {
        this.variant = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return VenueDetailsScreenKt.dispatchLookup(this.callback, (String) obj);
            default:
                return VenueDetailsScreenKt.dispatchEvent(this.callback, (AXSEvent) obj);
        }
    }
}
