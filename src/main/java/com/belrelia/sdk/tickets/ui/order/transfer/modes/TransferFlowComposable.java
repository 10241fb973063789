/*
 * Packs a state, a callback and an index into a kotlin Function2, so a caller that supplies only
 * two arguments can run one of two TransferFlowModeKt functions. Selector 0 picks b, and every
 * other value, negatives included, picks a.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract;

import d0.m;

/**
 * Two-argument Function2 whose invoke() calls one of two TransferFlowModeKt functions, chosen by
 * selector.
 */
public final class TransferFlowComposable implements Function2<Object, Object, Object> {
    // Picks which composable invoke() runs
    public final int selector;
    public final TransferTicketsContract.State state;
    public final Function3<Object, Object, Object, Object> callback;
    public final int index;

    public TransferFlowComposable(TransferTicketsContract.State state, Function3<Object, Object, Object, Object> callback, int index, int selector) {
        this.selector = selector;
        this.state = state;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        m p1 = (m) o1;
        int p2 = (Integer) o2;
        // Both branches pass the three captured values unchanged, followed by the two invoke
        // arguments, so the selector alone decides the target.
        switch (selector) {
            case 0: return TransferFlowModeKt.b(state, callback, index, p1, p2);
            default: return TransferFlowModeKt.a(state, callback, index, p1, p2);
        }
    }
}
