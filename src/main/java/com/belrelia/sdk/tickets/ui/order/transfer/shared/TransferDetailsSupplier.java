/*
 * Stateless Function0 that returns TransferDetailsKt.a() for selector 0 and TransferDetailsKt.d()
 * for any other value, negatives included.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.shared;

import kotlin.jvm.functions.Function0;

public final class TransferDetailsSupplier implements Function0<Object> {
    // Picks which lambda body invoke() runs
    public final int selector;

    public TransferDetailsSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return TransferDetailsKt.a();
            default: return TransferDetailsKt.d();
        }
    }
}
