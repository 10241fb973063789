/*
 * Stores a refund state, an order, an action callback and an integer, and on invoke renders them
 * through one of two refund composables selected by variant. Both branches unpack the m value and
 * boxed Integer the same way and pass the same stored arguments, so the only difference between
 * them is which function is called.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.belrelia.sdk.shared.models.AXSOrder;

import d0.m;

public final class RefundStateContent implements Function2<Object, Object, Object> {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final OrderDetailsContract.RefundState refundState;
    public final AXSOrder order;
    public final Function1<Object, Object> onAction;
    public final int changed;

    /**
     * Accepts any int as variant: 0 selects refundStateContent and every other value selects
     * refundStateSummary.
     */
    public RefundStateContent(OrderDetailsContract.RefundState refundState, AXSOrder order, Function1<Object, Object> onAction, int changed, int variant) {
        this.variant = variant;
        this.refundState = refundState;
        this.order = order;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m composer = (m) obj;
                int intValue = ((Integer) obj2).intValue();
                Function1<Object, Object> callback = this.onAction;
                int i = this.changed;
                // The stored changed value goes before the m value and the unboxed integer, the
                // same layout the default branch uses.
                return OrderDetailsScreenKt.refundStateContent(this.refundState, this.order, callback, i, composer, intValue);
            default:
                m composer2 = (m) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Function1<Object, Object> callback2 = this.onAction;
                int i2 = this.changed;
                return OrderDetailsScreenKt.refundStateSummary(this.refundState, this.order, callback2, i2, composer2, intValue2);
        }
    }
}
