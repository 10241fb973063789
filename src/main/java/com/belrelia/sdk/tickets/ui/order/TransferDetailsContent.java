/*
 * Defers a call to one of two composables that take the same integer value, modifier, content
 * function and two integer flags. The constructor chosen sets the variant: the value-first
 * constructor picks orderSectionContent and the modifier-first one picks transferDetailsContent.
 * Invoke unpacks the m value and boxed Integer from its caller and appends them after the stored
 * arguments.
 */
package com.belrelia.sdk.tickets.ui.order;

import com.belrelia.sdk.tickets.ui.order.transfer.shared.TransferDetailsKt;

import d0.m;

import kotlin.jvm.functions.Function2;

public final class TransferDetailsContent implements Function2<Object, Object, Object> {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final int value;
    public final p0.q_2 modifier;
    public final Function2<Object, Object, Object> content;
    public final int changed;
    public final int defaults;

    public TransferDetailsContent(int value, p0.q_2 modifier, Function2<Object, Object, Object> content, int changed, int defaults) {
        this.variant = 0;
        this.value = value;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes the same parameters as the constructor above with the first pair swapped; that swap
     * alone gives this overload a distinct signature, and it selects variant 1.
     */
    public TransferDetailsContent(p0.q_2 modifier, int value, Function2<Object, Object, Object> content, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = value;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m composer = (m) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.changed;
                int i2 = this.defaults;
                return OrderDetailsScreenKt.orderSectionContent(this.value, this.modifier, this.content, i, i2, composer, intValue);
            default:
                m composer2 = (m) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Function2<Object, Object, Object> content = this.content;
                int i3 = this.changed;
                int i4 = this.defaults;
                p0.q_2 modifier = this.modifier;
                // Both branches pass the value, modifier, content, changed and defaults in the
                // same order, so the two targets share one argument layout.
                return TransferDetailsKt.transferDetailsContent(this.value, modifier, content, i3, i4, composer2, intValue2);
        }
    }
}
