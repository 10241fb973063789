package com.belrelia.sdk.tickets.ui.order.transfer.modes;

import Ag.a_2;
import Ag.k_2;

/**
 * Shared implementation of a_2 whose single invoke() dispatches on selector; any value outside 0
 * to 4, negatives included, runs the SelectSeatsMode branch.
 */
public final class TransferModeSupplier implements a_2 {
    // Picks which lambda body invoke() runs
    public final int selector;
    /**
     * Passed unchanged to whichever branch selector picks, so it must suit that branch.
     */
    public final k_2 argument;

    public TransferModeSupplier(int selector, k_2 argument) {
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
