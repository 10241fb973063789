/*
 * When invoked with no arguments, passes its stored target to VenueDetailsScreen.reload for
 * variant 0 or to VenueDetailsScreenKt.loadVenue for any other variant, and returns that call's
 * result.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback whose target type depends on variant: a VenueDetailsViewModel for 0, a
 * Function1 otherwise.
 */
public final class VenueDetailsSupplier implements Function0<Object> {
    public final int variant;
    public final Object target;

    public VenueDetailsSupplier(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The constructor stores the target without checking it, so a target that does not match
        // the branch fails its cast here at invoke time.
        switch (this.variant) {
            case 0:
                return VenueDetailsScreen.reload((VenueDetailsViewModel) this.target);
            default:
                return VenueDetailsScreenKt.loadVenue((Function1<Object, Object>) this.target);
        }
    }
}
