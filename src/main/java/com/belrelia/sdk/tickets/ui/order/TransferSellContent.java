/*
 * Defers one of two order-screen composables behind a two-argument invoke: an alert, or a transfer
 * and sell section. Each constructor fixes the variant and packs its arguments into shared fields,
 * reusing target, firstValue and secondValue for different types, and invoke casts them back for
 * the chosen function. The casts line up because variant is final and is always set by the same
 * constructor that fills those fields.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import G.z_2;

import com.belrelia.sdk.shared.models.AXSOrder;

import d0.m;

public final class TransferSellContent implements Function2<Object, Object, Object> {
    // Selects which composable the call is forwarded to; the Object fields hold different types per variant.
    public final int variant;
    public final Object target;
    public final AXSOrder order;
    public final Object firstValue;
    public final Object secondValue;
    public final Function1<Object, Object> firstCallback;
    public final Function1<Object, Object> secondCallback;
    public final int changed;

    /**
     * For variant 1, target holds the z_2 value, firstValue the transfer state and secondValue the
     * sell state.
     */
    public TransferSellContent(z_2 target, AXSOrder order, OrderDetailsContract.TransferState transferState, OrderDetailsContract.SellState sellState, Function1<Object, Object> firstCallback, Function1<Object, Object> secondCallback, int changed) {
        this.variant = 1;
        this.target = target;
        this.order = order;
        this.firstValue = transferState;
        this.secondValue = sellState;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    /**
     * For variant 0, target holds the Alert, firstValue a third callback and secondValue a
     * no-argument action, while firstCallback and secondCallback are passed straight through.
     */
    public TransferSellContent(Alert target, Function1<Object, Object> firstCallback, Function1<Object, Object> secondCallback, Function1<Object, Object> thirdCallback, AXSOrder order, Function0<Object> action, int changed) {
        this.variant = 0;
        this.target = target;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstValue = thirdCallback;
        this.order = order;
        this.secondValue = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // In both branches the stored changed value comes just before the m value and the
                // unboxed integer.
                m composer = (m) obj;
                int intValue = ((Integer) obj2).intValue();
                Object obj3 = this.secondValue;
                int i = this.changed;
                return OrderDetailsScreenKt.alertContent((Alert) this.target, this.firstCallback, this.secondCallback, (Function1<Object, Object>) this.firstValue, this.order, (Function0<Object>) obj3, i, composer, intValue);
            // Any variant other than 0 takes this branch, and the constructors only ever assign 0
            // or 1.
            default:
                m composer2 = (m) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Object obj4 = this.secondValue;
                int i2 = this.changed;
                return OrderDetailsScreenKt.transferSellContent((z_2) this.target, this.order, (OrderDetailsContract.TransferState) this.firstValue, (OrderDetailsContract.SellState) obj4, this.firstCallback, this.secondCallback, i2, composer2, intValue2);
        }
    }
}
