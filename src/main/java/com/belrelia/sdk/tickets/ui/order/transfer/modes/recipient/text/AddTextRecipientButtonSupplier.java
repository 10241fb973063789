package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mg.e_2;

/**
 * source is stored as e_2 and cast to Function1 for selectors 0 and 1, and to Function0 otherwise.
 */
public final class AddTextRecipientButtonSupplier implements Function0<Object> {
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
            case 0: return AddTextRecipientModeKt$UI$3$3$1$1.a((Function1<Object, Object>) source);
            case 1: return AddTextRecipientModeKt.i((Function1<Object, Object>) source);
            // A source that does not match the type its selector needs throws ClassCastException
            // here, not at construction.
            default: return AddTextRecipientModeKt$AddFromContactsButton$1.a((Function0<Object>) source);
        }
    }
}
