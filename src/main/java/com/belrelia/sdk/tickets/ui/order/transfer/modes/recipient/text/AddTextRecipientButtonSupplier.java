package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import Ag.a_2;
import Ag.k_2;

import mg.e_2;

/**
 * source is stored as e_2 and cast to k_2 for selectors 0 and 1, and to a_2 otherwise.
 */
public final class AddTextRecipientButtonSupplier implements a_2 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final e_2 source;

    public AddTextRecipientButtonSupplier(e_2 function, int selector) {
        this.selector = selector;
        source = function;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return AddTextRecipientModeKt$UI$3$3$1$1.a((k_2) source);
            case 1: return AddTextRecipientModeKt.i((k_2) source);
            // A source that does not match the type its selector needs throws ClassCastException
            // here, not at construction.
            default: return AddTextRecipientModeKt$AddFromContactsButton$1.a((a_2) source);
        }
    }
}
