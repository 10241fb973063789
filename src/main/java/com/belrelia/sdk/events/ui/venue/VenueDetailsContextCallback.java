/*
 * Binds an Android Context and, on each invocation, hands it with the single argument to one of
 * three VenueDetailsScreen actions chosen by variant: openVenueMap for 0, callVenue for 1 and
 * shareVenue for any other value.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import com.belrelia.sdk.shared.models.AXSVenue;

public final class VenueDetailsContextCallback implements Function1<Object, Object> {
    public final int variant;
    public final Context context;

    public VenueDetailsContextCallback(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return VenueDetailsScreen.openVenueMap(this.context, (AXSVenue) obj);
            case 1:
                // Only this branch treats the argument as a String; the other two cast it to
                // AXSVenue.
                return VenueDetailsScreen.callVenue(this.context, (String) obj);
            default:
                return VenueDetailsScreen.shareVenue(this.context, (AXSVenue) obj);
        }
    }
}
