/*
 * Captures a String and, when given an OrderDetailsDirections argument, forwards both to one of
 * three navigateWithText functions chosen by variant.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function1;

public final class StringNavigationAction implements Function1<Object, Object> {
    // Selects which navigation call the argument is forwarded to.
    public final int variant;
    public final String text;

    public StringNavigationAction(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an OrderDetailsDirections for every variant; only the target
        // function differs, and any variant other than 0 or 1 uses the one on
        // OrderDetailsScreenKt.
        switch (this.variant) {
            case 0:
                return OrderDetailsScreenKt$EventInfoPage$2$2.navigateWithText(this.text, (OrderDetailsDirections) obj);
            case 1:
                return OrderDetailsScreenKt$UI$12$6$1.navigateWithText(this.text, (OrderDetailsDirections) obj);
            default:
                return OrderDetailsScreenKt.navigateWithText(this.text, (OrderDetailsDirections) obj);
        }
    }
}
