/*
 * Binds a transfer and an index to one of two TransferDetailsKt functions and exposes the result
 * as a kotlin Function2. Selector 0 calls c, and every other value calls j, each with the two
 * invoke arguments appended.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.shared;

import kotlin.jvm.functions.Function2;

import com.belrelia.sdk.shared.models.AXSTicketTransfer;

import d0.m;

public final class TransferDetailsPairComposable implements Function2<Object, Object, Object> {
    // Picks which composable invoke() runs
    public final int selector;
    public final AXSTicketTransfer transfer;
    public final int index;

    public TransferDetailsPairComposable(final AXSTicketTransfer transfer, final int index, final int selector) {
        this.selector = selector;
        this.transfer = transfer;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        m p1 = (m) o1;
        final int p2 = (Integer) o2;
        // The casts above run before the switch, so bad arguments fail the same way whatever the
        // selector.
        switch (selector) {
            case 0: return TransferDetailsKt.c(transfer, index, p1, p2);
            default: return TransferDetailsKt.j(transfer, index, p1, p2);
        }
    }
}
