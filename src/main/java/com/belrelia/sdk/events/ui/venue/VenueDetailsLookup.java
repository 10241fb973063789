/*
 * Stores one target whose type depends on variant and applies it to the invocation argument: for 0
 * the target is a String passed with the argument as a VenueDetailsDirections to buildLookup,
 * otherwise it is a VenueDetailsViewModel passed to selectIndex with the argument unboxed from an
 * Integer.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function1;

public final class VenueDetailsLookup implements Function1<Object, Object> {
    public final int variant;
    public final Object target;

    public VenueDetailsLookup(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return VenueDetailsScreenKt$Loaded$5$2$1$3.buildLookup((String) this.target, (VenueDetailsDirections) obj);
            default:
                int intValue = ((Integer) obj).intValue();
                return VenueDetailsViewModel.selectIndex((VenueDetailsViewModel) this.target, intValue);
        }
    }
}
