/*
 * Stateless handler that casts its single argument to w_2 and passes it to one of three targets.
 * Selector 0 calls TransferDetailsKt$TransferDetails$5.a, selector 1 calls TransferDetailsKt.b,
 * and any other value calls TransferFlowOrderInfoKt.a.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.shared;

import kotlin.jvm.functions.Function1;

import V0.w_2;

public final class TransferDetailsEventHandler implements Function1<Object, Object> {
    // Picks which lambda body invoke() runs
    public final int selector;

    public TransferDetailsEventHandler(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every branch needs the same argument type, so a caller can change selector without
        // changing what it passes.
        switch (selector) {
            case 0: {
                final w_2 p2 = (w_2) p1;
                return TransferDetailsKt$TransferDetails$5.a(p2);
            }
            case 1: {
                final w_2 p2 = (w_2) p1;
                return TransferDetailsKt.b(p2);
            }
            default: {
                final w_2 p2 = (w_2) p1;
                return TransferFlowOrderInfoKt.a(p2);
            }
        }
    }
}
