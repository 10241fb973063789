/*
 * Adapts a callback into a one-argument function. Invoke casts the incoming value to the type its
 * variant expects and forwards it with the callback to a screen handler. Variants 1 and 2 both
 * route a String to onTextClick, so they behave the same.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.shared.models.AXSVenue;

public final class OrderDetailsEventRouter implements Function1<Object, Object> {
    // Selects which handler the argument is forwarded to.
    public final int variant;
    public final Function1<Object, Object> callback;

    public OrderDetailsEventRouter(int variant, Function1<Object, Object> callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return OrderDetailsScreenKt.onVenueClick(this.callback, (AXSVenue) obj);
            case 1:
                return OrderDetailsScreenKt.onTextClick(this.callback, (String) obj);
            case 2:
                return OrderDetailsScreenKt.onTextClick(this.callback, (String) obj);
            case 3:
                return OrderDetailsScreenKt.onEventInfoClick(this.callback, (OrderDetailsContract.EventInfo) obj);
            case 4:
                return OrderDetailsScreenKt.onTextSelected(this.callback, (String) obj);
            // Variant 5 and any other value outside 0 to 4 treat the argument as a link String; a
            // value of another type fails with ClassCastException at the cast.
            default:
                return OrderDetailsScreenKt.onLinkSelected(this.callback, (String) obj);
        }
    }
}
