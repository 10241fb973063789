package com.belrelia.sdk.tickets.ui.order.transfer.modes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared implementation of Function0 whose single invoke() dispatches on selector; any value outside 0
 * to 4, negatives included, runs the SelectSeatsMode branch.
 */
public final class TransferModeSupplier implements Function0<Object> {
    // Picks which lambda body invoke() runs
    public final int selector;
    /**
     * Passed unchanged to whichever branch selector picks, so it must suit that branch.
     */
    public final Function1<Object, Object> argument;

    public TransferModeSupplier(int selector, Function1<Object, Object> argument) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return ReviewTransferMode$BottomPanelAction$1.a(argument);
            case 1: return ReviewTransferMode$BottomPanelAction$1$1$1.a(argument);
            case 2: return ReviewTransferMode.a(argument);
            case 3: return ReviewTransferModeKt.f(argument);
            case 4: return ReviewTransferModeKt.e(argument);
            default: return SelectSeatsMode.c(argument);
        }
    }
}
